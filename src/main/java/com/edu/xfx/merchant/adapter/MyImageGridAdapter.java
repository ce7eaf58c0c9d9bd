/*
 * Shows image files in a grid of square cells, sized so that num cells span the screen width. Each
 * URL is loaded through XfxImageLoader with a default image.
 */
package com.edu.xfx.merchant.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;

import java.util.List;

public class MyImageGridAdapter extends BaseQuickAdapter<FileListEntity, BaseViewHolder> {

    /**
     * Cells per screen width; it must be at least 1.
     */
    private int num;

    public MyImageGridAdapter(List<FileListEntity> data, int num) {
        super(R.layout.item_sub_gird_img, data);
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListEntity item) {
        ImageView view = helper.getView(R.id.img);
        XfxImageLoader.getInstance().displayImage(getContext(), item.getFileUrl(), view, R.mipmap.default_img_plachode);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // This is integer division: a 1080-pixel width with num 3 gives 360 by 360 cells, and num
        // 0 throws ArithmeticException.
        layoutParams.width = XfxPhoneUtils.getPhoneWidth(getContext()) / num;
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);
    }

}
