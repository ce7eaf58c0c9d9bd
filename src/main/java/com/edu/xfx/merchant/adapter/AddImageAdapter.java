package com.edu.xfx.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Grid of picked images with an "add" cell after them. The add cell is a footer laid out as a
 * grid cell; it hides once selectMax images are picked. Each image has a delete mark.
 */
public class AddImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private int selectMax = 9;
    private View addView;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public AddImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(R.layout.item_add_image, new ArrayList<>());
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        addView = LayoutInflater.from(context).inflate(R.layout.item_add_image_footer, null);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AddImageAdapter.this.mOnAddPicClickListener != null) {
                    AddImageAdapter.this.mOnAddPicClickListener.onAddPicClick();
                }
            }
        });
        // The footer takes one grid cell instead of a whole row.
        setFooterViewAsFlow(true);
        addFooterView(addView);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        showAddView();
    }

    @Override
    public void setList(Collection<? extends LocalMedia> list) {
        super.setList(list);
        showAddView();
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imgPic = helper.getView(R.id.img_pic);
        View imgDel = helper.getView(R.id.img_del);
        XfxImageLoader.getInstance().displayImage(getContext(), item.getAvailablePath(), imgPic, R.mipmap.default_img_plachode);
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows earlier removals.
                int position = helper.getLayoutPosition();
                if (position >= 0 && position < getData().size()) {
                    remove(position);
                    showAddView();
                }
            }
        });
    }

    /**
     * The add cell shows only while fewer than selectMax images are picked.
     */
    private void showAddView() {
        addView.setVisibility(getData().size() < selectMax ? View.VISIBLE : View.GONE);
    }
}
