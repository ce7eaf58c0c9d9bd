package com.edu.xfx.merchant.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.utils.XfxLog;

/**
 * Describe: LinearLayoutManager
 * The list is replaced while a layout may be running (search results, location answers). A
 * layout that then finds its data changed under it is skipped instead of crashing
 * ("Inconsistency detected"); the next layout pass draws the new data.
 */
public class XfxLinearLayoutManager extends LinearLayoutManager {

    public XfxLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            XfxLog.d("XfxLinearLayoutManager", "e==" + e.toString());
        }
    }
}
