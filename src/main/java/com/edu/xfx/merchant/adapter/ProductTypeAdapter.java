/*
 * Lists product categories with their sort number and name, plus edit and delete icons on each
 * row. Icon clicks go to an optional OnActionClickListener, along with the adapter position and
 * the bound category. The adapter implements DraggableModule so that rows can be dragged, but
 * nothing here changes the sort numbers or the list after an edit or delete. Those steps are left
 * to the listener.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ProductTypeEntity;

import java.util.List;

public class ProductTypeAdapter extends BaseQuickAdapter<ProductTypeEntity, BaseViewHolder> implements DraggableModule {
    /**
     * This field can be null; both click handlers check it, so clicks made before
     * setOnActionClickListener is called are ignored.
     */
    public OnActionClickListener onActionClickListener;
    public ProductTypeAdapter(List<ProductTypeEntity> data) {
        super(R.layout.item_product_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductTypeEntity item) {
        TextView tv_sort_number = baseViewHolder.getView(R.id.tv_sort_number);
        TextView tv_sort_name = baseViewHolder.getView(R.id.tv_sort_name);
        ImageView img_edit = baseViewHolder.getView(R.id.img_edit);
        ImageView img_delete = baseViewHolder.getView(R.id.img_delete);

        tv_sort_number.setText(item.getSortNum());
        tv_sort_name.setText(item.getName());

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener!=null){
                    // The position is read at click time with getAdapterPosition. It can differ
                    // from the layout position while updates are pending, and it is
                    // RecyclerView.NO_POSITION (-1) if the row has been removed.
                    onActionClickListener.OnEditClickListener(baseViewHolder.getAdapterPosition(),item);
                }
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClickListener!=null){
                    onActionClickListener.OnDelClickListener(baseViewHolder.getAdapterPosition(),item);

                }
            }
        });

    }


    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Callbacks for the row icons; each receives the click-time adapter position and the category
     * bound to that row.
     */
    public interface OnActionClickListener {
        void OnEditClickListener(int position, ProductTypeEntity item);

        void OnDelClickListener(int position, ProductTypeEntity item);
    }
}
