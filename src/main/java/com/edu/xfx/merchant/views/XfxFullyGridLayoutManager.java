package com.edu.xfx.merchant.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Describe: 完全展开的GridLayoutManager
 * With a wrap_content RecyclerView inside a scroll view, the grid measures every row, so all items
 * show and the outer view does the scrolling.
 */
public class XfxFullyGridLayoutManager extends GridLayoutManager {

    public XfxFullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
