/*
 * Binds each bank-name row, showing the check image and theme colour on the row that matches the
 * stored name and resetting both on every other row.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;

import java.util.List;

/**
 * List of bank names. The row whose text equals bankName is drawn as selected; setting bankName
 * does not redraw rows by itself.
 */
public class BankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String bankName;

    public BankAdapter(List<String> data) {
        super(R.layout.item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView img = helper.getView(R.id.img);
        tvName.setText(item);
        // Both branches set visibility and colour because recycled rows keep whatever the previous
        // row left.
        if (bankName != null && bankName.equals(item)) {
            img.setVisibility(View.VISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.appThemeColor));
        } else {
            img.setVisibility(View.GONE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * A null name leaves every row unselected.
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
