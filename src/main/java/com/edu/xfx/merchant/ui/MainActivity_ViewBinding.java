/*
 * Wires MainActivity's fields to views found in its layout and routes clicks on the order, product
 * and mine tabs to onViewClicked through debouncing listeners. unbind reverses all of it exactly
 * once.
 */
package com.edu.xfx.merchant.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxCustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvOrderView;
  private View tvProductView;
  private View tvMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", XfxCustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no click listener, so unbind only clears the field.
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.tvOrder = null;
    target.tvProduct = null;
    target.tvMsgNumber = null;
    target.tvMine = null;

    // Clearing listeners stops the views from referring back to the activity after unbinding.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
  }
}
