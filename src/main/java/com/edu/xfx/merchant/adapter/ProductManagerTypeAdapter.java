/*
 * Shows product categories as a single-choice list in which the row at selectPosition gets the
 * selected background and every other row gets the normal one. selectPosition starts at 0, so the
 * first row is highlighted at first, and a value of -1 highlights none. setSelectPosition only
 * stores the index, so the caller must refresh the adapter before the backgrounds change.
 */
package com.edu.xfx.merchant.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;

import java.util.List;

public class ProductManagerTypeAdapter extends BaseQuickAdapter<ProductManageByTypeEntity, BaseViewHolder> implements DraggableModule {

    private int selectPosition = 0;

    public ProductManagerTypeAdapter(List<ProductManageByTypeEntity> data) {
        super(R.layout.item_product_manager_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManageByTypeEntity item) {
        RelativeLayout root_view = helper.getView(R.id.root_view);
        TextView tv_type = helper.getView(R.id.tv_name);
        tv_type.setText(item.getName());

        // Every branch sets a background, so a recycled row always drops any stale highlight. The
        // match is made against the holder's layout position.
        if (selectPosition != -1) {
            if (selectPosition == helper.getLayoutPosition()) {
                root_view.setBackgroundResource(R.drawable.goods_category_list_bg_select);
            } else {
                root_view.setBackgroundResource(R.drawable.goods_category_list_bg_normal);
            }
        } else {
            root_view.setBackgroundResource(R.drawable.goods_category_list_bg_normal);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
