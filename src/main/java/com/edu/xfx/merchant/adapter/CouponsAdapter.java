/*
 * Renders coupon rows with title, face value, threshold text, validity period and usage count, and
 * routes edit and delete taps to one OnActionClickListener. Each convert call rebinds the
 * adapter's view fields to the current row before filling them.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.CouponsEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponsEntity, BaseViewHolder> {

    @BindView(R.id.tv_face_value)
    TextView tvFaceValue;

    @BindView(R.id.tv_coupons_type)
    TextView tvCouponsType;

    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle;

    @BindView(R.id.tv_used)
    TextView tvUsed;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_item_edit)
    TextView tvItemEdit;

    @BindView(R.id.tv_item_delete)
    TextView tvItemDelete;

    public CouponsAdapter(List<CouponsEntity> data) {
        super(R.layout.item_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponsEntity item) {
        ButterKnife.bind(this, baseViewHolder.itemView);
        tvCouponsTitle.setText(item.getName());
        tvFaceValue.setText(item.getFaceValue());
        String minCost = item.getMinCost();
        // A minimum cost of 50 with face value 10 reads 满50减10. A minimum cost that is "0", or
        // that checkIsNotNull rejects, shows 无门槛 instead.
        if (XfxPhoneUtils.checkIsNotNull(minCost) && !minCost.equals("0")) {
            tvCouponsType.setText("满" + minCost + "减" + item.getFaceValue());
        } else {
            tvCouponsType.setText("无门槛");
        }
        tvTime.setText(item.getStartTime() + "至" + item.getEndTime());
        int usedCount = item.getUsedCount();
        int total = item.getTotal();
        // The counts are turned into strings because TextView.setText with an int treats it as a
        // resource id. With 3 used of 100, the row reads 3 and /100.
        tvUsed.setText("" + usedCount);
        tvTotal.setText("/" + total);
        tvItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects where the row sits then
                // rather than when it was bound. With no listener set, the tap does nothing.
                if (onActionClickListener != null)
                    onActionClickListener.editListener(baseViewHolder.getLayoutPosition(), item);
            }
        });
        tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener != null)
                    onActionClickListener.delListener(baseViewHolder.getLayoutPosition(), item);
            }
        });
    }

    public interface OnActionClickListener {
        void editListener(int pos, CouponsEntity item);

        void delListener(int pos, CouponsEntity item);
    }

    public OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

}
