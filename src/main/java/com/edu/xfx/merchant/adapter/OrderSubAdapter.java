/*
 * Binds each item of an order to a row that shows a display name, the count with an "x" prefix,
 * and a price. The name gets the spec and attribute names appended in brackets when they are
 * present. When the item carries a nonzero discount, the row shows the discounted price with the
 * original price struck through beside it. Otherwise it shows the plain price and hides the second
 * price view.
 */
package com.edu.xfx.merchant.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import java.util.List;

public class OrderSubAdapter extends BaseQuickAdapter<BaseOrderEntity.DataBean.ItemListBean, BaseViewHolder> {

    public OrderSubAdapter(List<BaseOrderEntity.DataBean.ItemListBean> data) {
        super(R.layout.item_order_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseOrderEntity.DataBean.ItemListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        String goodsSpecName = item.getGoodsSpecName();
        String goodsAttrItemName = item.getGoodsAttrItemName();
        // With both names present the text reads "Name(spec-attr)", for example "Tea(Large-Iced)".
        // With only one it reads "Name(spec)" or "Name(attr)", and with neither it is the bare
        // goods name.
        if (XfxPhoneUtils.checkIsNotNull(goodsSpecName) && XfxPhoneUtils.checkIsNotNull(goodsAttrItemName)) {
            tv_name.setText(item.getGoodsName() + "(" + goodsSpecName + "-" + goodsAttrItemName + ")");
        } else if (XfxPhoneUtils.checkIsNotNull(goodsSpecName)) {
            tv_name.setText(item.getGoodsName() + "(" + goodsSpecName + ")");
        } else if (XfxPhoneUtils.checkIsNotNull(goodsAttrItemName)) {
            tv_name.setText(item.getGoodsName() + "(" + goodsAttrItemName + ")");
        } else {
            tv_name.setText(item.getGoodsName());
        }
        tv_number.setText("x" + item.getCount());
        if (item.getDiscount() != 0) {
            // The discount is read in tenths: a price of 20.00 with discount 8 gives 20.00 * 8 /
            // 10 = 16.00, shown as "¥16.00".
            tv_price.setText("¥" + String.format("%.2f", item.getGoodsPrice() * item.getDiscount() / 10));
            tv_old_price.setText("¥" + String.format("%.2f", item.getGoodsPrice()));
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_old_price.setVisibility(View.VISIBLE);
        } else {
            tv_price.setText("¥" + String.format("%.2f", item.getGoodsPrice()));
            // The old-price view is hidden explicitly because a recycled row may still show a
            // struck-through price from a discounted item it displayed before.
            tv_old_price.setVisibility(View.GONE);
        }
    }
}
