/*
 * Shows each bound account's name and account, and forwards taps on edit or delete to the single
 * listener the screen sets, passing the row position and the item.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.CoinInfoEntity;

import java.util.List;

/**
 * Bound payout accounts: the holder's name and the account, with edit and delete buttons that
 * report back through OnActionClickListener.
 */
public class BindAccountAdapter extends BaseQuickAdapter<CoinInfoEntity, BaseViewHolder> {

    /**
     * These four fields are filled by ButterKnife inside convert, so reading them outside convert
     * gives the views of whichever row was bound last.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_item_edit)
    TextView tvItemEdit;

    @BindView(R.id.tv_item_delete)
    TextView tvItemDelete;

    public BindAccountAdapter(List<CoinInfoEntity> data) {
        super(R.layout.item_bind_account, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoinInfoEntity item) {
        // Binds the adapter's own fields to this row each time, so they only point at the row
        // being drawn.
        ButterKnife.bind(this, baseViewHolder.itemView);
        tvName.setText(item.getName());
        tvAccount.setText(item.getAccount());
        // The click handlers capture this bind's holder and item; the position is read at tap
        // time, so it follows later moves, while the item stays the one bound here.
        tvItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when no listener is set.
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
        void editListener(int pos, CoinInfoEntity item);

        void delListener(int pos, CoinInfoEntity item);
    }

    /**
     * Public, so it can be assigned directly as well as through the setter; convert reads it only
     * when a button is tapped.
     */
    public OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }
}
