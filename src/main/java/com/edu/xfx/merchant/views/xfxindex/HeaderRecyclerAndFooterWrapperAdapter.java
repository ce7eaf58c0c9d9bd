/*
 * An adapter that puts header rows in front of another RecyclerView adapter. Headers are
 * registered with addHeaderView; each gets a view type counting up from BASE_ITEM_TYPE_HEADER,
 * mapped to a layout id and a data object. Positions below the header count are headers, and all
 * other positions go to the wrapped adapter minus that count. Subclasses bind header rows in
 * onBindHeaderHolder, while the wrapped adapter creates and binds its own rows. Any change in the
 * wrapped adapter is reported as a full data change of the wrapper.
 */
package com.edu.xfx.merchant.views.xfxindex;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe: 给RecyclerView.Adapter加头部的包装Adapter
 * Header rows come first; every other position goes to the wrapped adapter, shifted by
 * getHeaderViewCount(). Header rows are bound through onBindHeaderHolder with their layout and
 * data.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A header's view type is this value plus the header's index. The wrapped adapter must not use
     * these values, or onCreateViewHolder would inflate a header layout for its rows.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 2000000;

    private final RecyclerView.Adapter mInnerAdapter;

    /**
     * view type -> header layout id; view type - BASE_ITEM_TYPE_HEADER is the header position.
     */
    private final SparseArray<Integer> mHeaderLayouts = new SparseArray<>();

    /**
     * Header data, keyed by the same view type as mHeaderLayouts and passed unchanged to
     * onBindHeaderHolder.
     */
    private final SparseArray<Object> mHeaderDatas = new SparseArray<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        // Changes of the wrapped list redraw the whole wrapper.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every change, whatever its range, becomes notifyDataSetChanged, so the wrapper
                // never has to shift inner positions by the header count.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加头部, shown above the wrapped rows in the order added.
     */
    public void addHeaderView(int layoutId, Object data) {
        // The new view type is the base plus the current header count, so the third header gets
        // 2000002. Because keys grow in step with positions, keyAt(position) returns the header at
        // that position. Adding a header sends no notification, so it shows only after the next
        // refresh.
        int viewType = BASE_ITEM_TYPE_HEADER + mHeaderLayouts.size();
        mHeaderLayouts.put(viewType, layoutId);
        mHeaderDatas.put(viewType, data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    /**
     * With two headers, positions 0 and 1 are headers.
     */
    private boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    /**
     * 绑定头部
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderLayouts.keyAt(position);
        }
        // Non-header positions are shifted down by the header count: with two headers, position 5
        // asks the wrapped adapter for its row 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type found in mHeaderLayouts is a header; any other type is created by the
        // wrapped adapter.
        if (mHeaderLayouts.get(viewType) != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderLayouts.get(viewType), parent, false);
            return new ViewHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            int viewType = mHeaderLayouts.keyAt(position);
            // The cast holds because header view types are created as this class's ViewHolder in
            // onCreateViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayouts.get(viewType), mHeaderDatas.get(viewType));
            return;
        }
        // The holder was made by the wrapped adapter for its own view type, so the wrapped adapter
        // binds it using the shifted position.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    /**
     * 头部ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Sets the text of a TextView inside the header row and returns the holder, so calls can
         * be chained.
         */
        public ViewHolder setText(int viewId, String text) {
            TextView textView = itemView.findViewById(viewId);
            textView.setText(text);
            return this;
        }
    }
}
