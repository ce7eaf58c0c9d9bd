/*
 * Lists a shop's opening time spans as start-end text, each with a delete icon. A tap on the icon
 * goes to the single listener set through setOnItemDeleteListener, together with the entry and its
 * position. The adapter removes nothing itself; the listener must change the data.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ShopTimeEntity;

import java.util.List;

public class OpenTimeAdapter extends BaseQuickAdapter<ShopTimeEntity, BaseViewHolder> {
    public OpenTimeAdapter(List<ShopTimeEntity> data) {
        super(R.layout.item_open_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTimeEntity item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView imgDelete = helper.getView(R.id.img_delete);

        tvTime.setText(item.getStart() + "-" + item.getEnd());
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed or rebound. With no listener set, the tap is
                // ignored.
                if (onSetItemDeleteListener != null)
                    onSetItemDeleteListener.setOnDeleteListener(item, helper.getAdapterPosition());
            }
        });

    }

    public interface OnSetItemDeleteListener {
        void setOnDeleteListener(ShopTimeEntity entity, int pos);
    }

    private OnSetItemDeleteListener onSetItemDeleteListener;

    public void setOnItemDeleteListener(OnSetItemDeleteListener onSetItemDeleteListener) {
        this.onSetItemDeleteListener = onSetItemDeleteListener;
    }
}
