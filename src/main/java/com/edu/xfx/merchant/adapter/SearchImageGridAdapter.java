/*
 * Shows search-result images as square thumbnails in a grid, each sized to the screen width
 * divided by the column count passed in as num.
 */
package com.edu.xfx.merchant.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.SearchImageEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;

import java.util.List;

public class SearchImageGridAdapter extends BaseQuickAdapter<SearchImageEntity, BaseViewHolder> {
    private int num;

    public SearchImageGridAdapter(List<SearchImageEntity> data, int num) {
        super(R.layout.item_sub_gird_img, data);
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchImageEntity item) {
        ImageView img = helper.getView(R.id.img);
        XfxImageLoader.getInstance().displayImage(getContext(), item.getThumbURL(), img, R.mipmap.default_img_plachode);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // This is integer division. A screen width of 1080 with num 3 gives 360 pixels a side, and
        // the height is then set to match so every cell is square. num must be nonzero, or the
        // division throws ArithmeticException.
        layoutParams.width = XfxPhoneUtils.getPhoneWidth(getContext()) / num;
        layoutParams.height = layoutParams.width;
        img.setLayoutParams(layoutParams);
    }


}
