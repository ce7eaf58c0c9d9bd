/*
 * Shows a list of cities as a single-choice menu. The row whose adapter position equals
 * selectPosition gets the theme background and white text, and the others get a white background
 * and grey text. Selection starts at the first row. setCheckPosition stores a new index and
 * redraws every row through notifyDataSetChanged.
 */
package com.edu.xfx.merchant.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.SchoolCityEntity;

import java.util.List;

public class SchoolCityAdapter extends BaseQuickAdapter<SchoolCityEntity, BaseViewHolder> {

    private int selectPosition = 0;

    public SchoolCityAdapter(List<SchoolCityEntity> data) {
        super(R.layout.item_school_category_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolCityEntity item) {
        LinearLayout root_view = helper.getView(R.id.root_view);
        TextView tv_school_name = helper.getView(R.id.tv_school_name);
        tv_school_name.setText(item.getName());

        // When selectPosition is -1, neither branch runs, so each row keeps whatever colors its
        // view last had.
        if (selectPosition != -1) {
            if (selectPosition == helper.getAdapterPosition()) {
                root_view.setBackgroundResource(R.color.appThemeColor);
                tv_school_name.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                root_view.setBackgroundResource(R.color.white);
                tv_school_name.setTextColor(getContext().getResources().getColor(R.color.color666666));
            }
        }
    }



    public void setCheckPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
