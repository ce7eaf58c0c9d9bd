/*
 * Binds one product line of an order detail: its image, its name with an optional spec in
 * parentheses, optional attribute text and quantity. When the line has a discount, it also shows
 * the discounted price beside the struck-through original.
 */
package com.edu.xfx.merchant.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailEntity.ItemListBean, BaseViewHolder> {
    public OrderDetailAdapter(List<OrderDetailEntity.ItemListBean> list) {
        super(R.layout.item_order_detail_product, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailEntity.ItemListBean mData) {
        ImageView img = holder.getView(R.id.img);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_attribute_name = holder.getView(R.id.tv_attribute_name);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);

        // Loads the product image through the app's image loader, skipping the memory cache.
        XfxImageLoader.getInstance().disPlayImageSkipMemoryCache(getContext(), mData.getGoodsImg(), img, false, false);
        String goodsSpecName = mData.getGoodsSpecName();
        // A spec that passes checkIsNotNull is appended in parentheses, so name "Tea" and spec
        // "Large" give "Tea(Large)".
        if (XfxPhoneUtils.checkIsNotNull(goodsSpecName)) {
            tv_name.setText(mData.getGoodsName() + "(" + goodsSpecName + ")");
        } else {
            tv_name.setText(mData.getGoodsName());
        }
        String goodsAttrItemName = mData.getGoodsAttrItemName();
        if (XfxPhoneUtils.checkIsNotNull(goodsAttrItemName)) {
            tv_attribute_name.setText(goodsAttrItemName);
            tv_attribute_name.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the attribute line takes.
            tv_attribute_name.setVisibility(View.INVISIBLE);
        }
        tv_count.setText("x" + mData.getCount());
        // A nonzero discount is read in tenths, so price 20 with discount 8 shows ¥16.00 next to
        // ¥20.00 struck through. Zero means no discount.
        if (mData.getDiscount() != 0) {
            tv_price.setText("¥" + String.format("%.2f", mData.getGoodsPrice() * mData.getDiscount() / 10));
            tv_old_price.setText("¥" + String.format("%.2f", mData.getGoodsPrice()));
            // setFlags replaces the paint's flags, so only strike-through and anti-aliasing remain
            // set.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_old_price.setVisibility(View.VISIBLE);
        } else {
            tv_price.setText("¥" + String.format("%.2f", mData.getGoodsPrice()));
            tv_old_price.setVisibility(View.INVISIBLE);
        }
    }
}
