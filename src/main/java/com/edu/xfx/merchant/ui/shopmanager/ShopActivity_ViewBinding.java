/*
 * Connects ShopActivity to its views. The constructor looks up each required view by id under a
 * root view and stores it in the activity's fields. It attaches debounced click listeners that all
 * forward to the activity's single onClick. It keeps its own reference to every clickable view so
 * unbind can later detach the listeners and release the views. Binding must happen after the
 * activity's layout exists, and unbind may run only once.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ShopActivity target;

  /**
   * The view fields keep each clickable view so unbind can remove its listener; for ll_bank and
   * ll_peisong_type these fields are the only reference, since the activity has no field for them.
   */
  private View view7f0901a7;

  private View view7f0901ce;

  private View view7f09019e;

  private View view7f090323;

  private View view7f0901b1;

  private View view7f0901a0;

  private View view7f0901b5;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted text only names the field in the error raised when
    // the id is missing or the type does not match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The view is looked up once and then reused: it is cast into the activity field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view7f0901a7 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here forwards to the same onClick, which must tell the sources
        // apart by the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onClick'");
    target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The auto-order switch's clicks also go through the shared onClick rather than through a
    // separate change callback.
    view = Utils.findRequiredView(source, R.id.switch_auto_order, "field 'switchAutoOrder' and method 'onClick'");
    target.switchAutoOrder = Utils.castView(view, R.id.switch_auto_order, "field 'switchAutoOrder'", SwitchView.class);
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text: it is bound to a field but gets no listener.
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_status, "field 'llOpenStatus' and method 'onClick'");
    target.llOpenStatus = Utils.castView(view, R.id.ll_open_status, "field 'llOpenStatus'", LinearLayout.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeisongType = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tvPeisongType'", TextView.class);
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peisong_type, "method 'onClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer hold views once bindings are cleared.
    target.titleBar = null;
    target.llInfo = null;
    target.llTime = null;
    target.llAuth = null;
    target.switchAutoOrder = null;
    target.tvOpenStatus = null;
    target.llOpenStatus = null;
    target.tvPeisongType = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
