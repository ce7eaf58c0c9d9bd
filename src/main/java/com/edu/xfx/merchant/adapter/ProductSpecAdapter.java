/*
 * Lists a product's specs, each with its name and price, current and maximum stock, and a status
 * label shown only when isNextFull is true. Two buttons per row edit the bound spec in place: one
 * sets its stock to "0" and the other to "10000". Each then redraws just that row. The changes are
 * written into the entity objects of the list itself, so any holder of that list sees them.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.SpecListBeanEntity;

import java.util.List;

public class ProductSpecAdapter extends BaseQuickAdapter<SpecListBeanEntity, BaseViewHolder> {

    public ProductSpecAdapter(List<SpecListBeanEntity> data) {
        super(R.layout.item_add_edit_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecListBeanEntity specEntity) {
        TextView tv_name_price = baseViewHolder.getView(R.id.tv_name_price);
        TextView tv_ku = baseViewHolder.getView(R.id.tv_ku);
        SuperTextView tv_ku_status = baseViewHolder.getView(R.id.tv_ku_status);
        TextView tv_end = baseViewHolder.getView(R.id.tv_end);
        TextView tv_restart = baseViewHolder.getView(R.id.tv_restart);

        // A spec named "Large" priced "12" reads "Large    12元", and a stock of "5" with a maximum
        // of "20" reads "库存5/20".
        tv_name_price.setText(specEntity.getName() + "    " + specEntity.getGoodsPrice() + "元");
        tv_ku.setText("库存" + specEntity.getStock() + "/" + specEntity.getMaxStock());
        if (specEntity.isNextFull()) {
            tv_ku_status.setVisibility(View.VISIBLE);
        } else {
            tv_ku_status.setVisibility(View.GONE);
        }

        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specEntity.setStock("0");
                // Notifying by the holder's current layout position re-runs convert for this row,
                // which rebuilds the stock text from the updated entity.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specEntity.setStock("10000");
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }



}
