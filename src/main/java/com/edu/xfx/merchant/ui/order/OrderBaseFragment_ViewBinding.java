/*
 * Binds OrderBaseFragment's four annotated view fields to views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.edu.xfx.merchant.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class OrderBaseFragment_ViewBinding implements Unbinder {
  private OrderBaseFragment target;

  public OrderBaseFragment_ViewBinding(OrderBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. After unbinding, the fragment's view
    // fields are null, which is why closeLoading checks smartRefresh before using it.
    OrderBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;
  }
}
