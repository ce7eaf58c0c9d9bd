/*
 * Fills a list of MineTypeEntity rows, each showing the entry's name and icon. item.getIcon must
 * be a drawable resource id, since it is passed to setImageResource.
 */
package com.edu.xfx.merchant.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.MineTypeEntity;

import java.util.List;

public class MineTypeAdapter extends BaseQuickAdapter<MineTypeEntity, BaseViewHolder> {

    public MineTypeAdapter(List<MineTypeEntity> data) {
        super(R.layout.item_mine_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTypeEntity item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView img = helper.getView(R.id.img);
        tvName.setText(item.getName());
        img.setImageResource(item.getIcon());
    }
}
