/*
 * Binds the goods of one product category to rows that show a rounded image, name, monthly sales,
 * price and an on-sale or off-sale label. Each row has three action buttons whose clicks go to an
 * optional BtnOnClickListener, along with the row's layout position and the bound item. The
 * adapter implements DraggableModule so that rows can be attached to drag support. A caller sets
 * the listener through setBtnOnClickListener; until then, button clicks do nothing.
 */
package com.edu.xfx.merchant.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProductManagerAdapter extends BaseQuickAdapter<ProductManageByTypeEntity.GoodsListBean, BaseViewHolder> implements DraggableModule {
    /**
     * This field can be null; each click handler checks it before calling, so clicks that arrive
     * before a listener is set are dropped.
     */
    public BtnOnClickListener btnOnClickListener;

    public ProductManagerAdapter(List<ProductManageByTypeEntity.GoodsListBean> data) {
        super(R.layout.item_product_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManageByTypeEntity.GoodsListBean item) {
        ImageView img = helper.getView(R.id.img);
        TextView tv_good_name = helper.getView(R.id.tv_good_name);
        TextView tv_month_sale = helper.getView(R.id.tv_month_sale);
        TextView tv_good_price = helper.getView(R.id.tv_good_price);
        TextView tv_good_old_price = helper.getView(R.id.tv_good_old_price);
        SuperTextView tv_left = helper.getView(R.id.tv_left);
        SuperTextView tv_center = helper.getView(R.id.tv_center);
        SuperTextView tv_right = helper.getView(R.id.tv_right);

        // The image is loaded with a corner radius of 10, and the default placeholder is used
        // while it loads.
        XfxImageLoader.getInstance().displayRoundImage(getContext(), item.getImg().getFileUrl(), img, R.mipmap.default_img_plachode, 10, false, false);
        tv_good_name.setText(item.getName());
        tv_month_sale.setText("月销: " + item.getMonthSale());
        // The default spec's price is a string, so a discount is applied only when it is nonzero
        // and the string passes checkIsNotNull. For example, "12.5" with discount 8 gives 12.5 * 8
        // / 10 = 10.00, shown as "¥10.00", while the struck-through old price shows the raw string
        // unformatted.
        if (item.getDiscount() != 0f && XfxPhoneUtils.checkIsNotNull(item.getDefaultSpec().getGoodsPrice())) {
            tv_good_price.setText("¥" + String.format("%.2f", Double.valueOf(item.getDefaultSpec().getGoodsPrice()) * item.getDiscount() / 10));
            tv_good_old_price.setVisibility(View.VISIBLE);
            tv_good_old_price.setText("¥" + item.getDefaultSpec().getGoodsPrice());
            tv_good_old_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Without a discount, the raw price string is shown as it is and is not reformatted to
            // two decimals.
            tv_good_price.setText("¥" + item.getDefaultSpec().getGoodsPrice());
            tv_good_old_price.setVisibility(View.GONE);
        }
        // Text and stroke colors are set on both branches so that a recycled row never keeps the
        // previous item's state. An on-sale item shows "已上架" in red; otherwise the row shows "已下架"
        // in grey.
        if (Boolean.valueOf(item.isSale())) {
            tv_center.setText("已上架");
            tv_center.setTextColor(getContext().getResources().getColor(R.color.red));
            tv_center.setStrokeColor(getContext().getResources().getColor(R.color.red));
        } else {
            tv_center.setText("已下架");
            tv_center.setTextColor(getContext().getResources().getColor(R.color.color999999));
            tv_center.setStrokeColor(getContext().getResources().getColor(R.color.color999999));
        }
        // The three listeners are reassigned on every bind so they capture this bind's item, while
        // the position is read at click time from getLayoutPosition.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnOnClickListener != null) {
                    btnOnClickListener.tvEdit(helper.getLayoutPosition(), item);
                }
            }
        });

        tv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnOnClickListener != null) {
                    // The centre button, which also shows the sale status, reports its clicks
                    // through tvDown.
                    btnOnClickListener.tvDown(helper.getLayoutPosition(), item);
                }
            }
        });


        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnOnClickListener != null) {
                    // The right button reports its clicks through tDel.
                    btnOnClickListener.tDel(helper.getLayoutPosition(), item);
                }
            }
        });
    }

    @NotNull
    @Override
    public BaseDraggableModule addDraggableModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

    public void setBtnOnClickListener(BtnOnClickListener btnOnClickListener) {
        this.btnOnClickListener = btnOnClickListener;
    }

    /**
     * Callbacks for the three row buttons: the left one maps to tvEdit, the centre one to tvDown
     * and the right one to tDel.
     */
    public interface BtnOnClickListener {
        void tvEdit(int position, ProductManageByTypeEntity.GoodsListBean item);

        void tvDown(int position, ProductManageByTypeEntity.GoodsListBean item);

        void tDel(int position, ProductManageByTypeEntity.GoodsListBean item);
    }
}
