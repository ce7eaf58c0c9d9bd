/*
 * Binds ProductTypeManagerActivity's title bar, refresh header, RecyclerView and refresh layout to
 * views found under a source view. The window's decor view is the source when only the activity is
 * given. No click listeners are bound here, so unbind only nulls the four fields and throws if
 * called twice.
 */
package com.edu.xfx.merchant.ui.product.type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ProductTypeManagerActivity_ViewBinding implements Unbinder {
  private ProductTypeManagerActivity target;

  public ProductTypeManagerActivity_ViewBinding(ProductTypeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductTypeManagerActivity_ViewBinding(ProductTypeManagerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductTypeManagerActivity target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.header = null;
    target.rv = null;
    target.smartRefresh = null;
  }
}
