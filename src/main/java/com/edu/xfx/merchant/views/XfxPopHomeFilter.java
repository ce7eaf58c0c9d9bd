package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.CommentFilterAdapter;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 筛选下拉弹窗
 * Shown under its anchor; the caller fills the list and handles item clicks through
 * getHomeFilterAdapter().
 */
public class XfxPopHomeFilter extends BasePopupWindow {

    private CommentFilterAdapter homeFilterAdapter;

    public XfxPopHomeFilter(Context context) {
        super(context);
        setContentView(R.layout.pop_home_filter);
        setPopupGravity(Gravity.BOTTOM);
        // The dimmed mask starts under the anchor, so the tabs stay visible.
        setAlignBackground(true);
        initView(context);
    }

    private void initView(Context context) {
        RecyclerView rv = findViewById(R.id.rv);
        homeFilterAdapter = new CommentFilterAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(homeFilterAdapter);
    }

    public CommentFilterAdapter getHomeFilterAdapter() {
        return homeFilterAdapter;
    }
}
