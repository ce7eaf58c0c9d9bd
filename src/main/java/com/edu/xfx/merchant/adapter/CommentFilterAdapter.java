/*
 * Shows a list of comment filter options and highlights the one equal to the chosen entity. The
 * caller stores the choice with setHomeFilterEntity and rebinds; convert then compares names, so
 * rows change only on rebind.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.CommentFilterEntity;

import java.util.List;

public class CommentFilterAdapter extends BaseQuickAdapter<CommentFilterEntity, BaseViewHolder> {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.img)
    ImageView img;

    public CommentFilterAdapter(List<CommentFilterEntity> data) {
        super(R.layout.item_home_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentFilterEntity item) {
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getName());
        // Matching is by name, not identity. Every row whose name equals the chosen one shows the
        // check image and theme color, and a null choice highlights nothing.
        if (getHomeFilterEntity() != null && getHomeFilterEntity().getName().equals(item.getName())) {
            img.setVisibility(View.VISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.appThemeColor));
        } else {
            img.setVisibility(View.GONE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }
    }

    private CommentFilterEntity homeFilterEntity;

    public CommentFilterEntity getHomeFilterEntity() {
        return homeFilterEntity;
    }

    public void setHomeFilterEntity(CommentFilterEntity homeFilterEntity) {
        this.homeFilterEntity = homeFilterEntity;
    }
}
