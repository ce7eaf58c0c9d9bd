/*
 * Connects ProductFragment to its inflated layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it in the fragment, then attaches a debounced click on the
 * empty-state view that calls the fragment's onClick. unbind undoes this by nulling every bound
 * field and removing that click listener.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ProductFragment_ViewBinding implements Unbinder {
    private ProductFragment target;
    /**
     * Kept so unbind can detach the listener from the same view that received it.
     */
    private View llNoDataClickView;

    @UiThread
    public ProductFragment_ViewBinding(final ProductFragment target, View view) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", ClassicsHeader.class);
        target.rvProductType = Utils.findRequiredViewAsType(view, R.id.rv_product_type, "field 'rvProductType'", RecyclerView.class);
        target.rvProductManager = Utils.findRequiredViewAsType(view, R.id.rv_product_manager, "field 'rvProductManager'", RecyclerView.class);
        // findRequiredView throws with this description if the layout lacks the id, naming both
        // the field and the method that need the view.
        View view1 = Utils.findRequiredView(view, R.id.ll_no_data, "field 'llNoData' and method 'onClick'");
        target.llNoData = Utils.castView(view1, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        llNoDataClickView = view1;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps do not call onClick repeatedly.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.smartRefresh = Utils.findRequiredViewAsType(view, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        ProductFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of writing to fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.header = null;
        target.rvProductType = null;
        target.rvProductManager = null;
        target.llNoData = null;
        target.smartRefresh = null;

        llNoDataClickView.setOnClickListener(null);
        llNoDataClickView = null;

    }
}
