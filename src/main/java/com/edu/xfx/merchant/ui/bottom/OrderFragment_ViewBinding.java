/*
 * Connects OrderFragment to its layout. Each id is looked up inside source and cast into the
 * fragment's field. The three tab labels get a debounced listener that forwards to the shared
 * onClick, which picks the page by view id. The labels are also held here so unbind() can detach
 * their listeners. A missing id or a wrong view type makes the constructor throw, and unbind() may
 * run only once.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

/**
 * Binds OrderFragment's title bar, tab labels and pager inside the fragment's root view and routes
 * the tab clicks to its onClick; unbind() undoes both.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each label is found once and then used both for the field and as the source of its listener.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onClick'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager binds no click, so no view reference is kept for it.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Reading target and then clearing it makes a second unbind() fail at the null check instead
    // of nulling the fields twice.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.viewPage = null;

    // Clearing each listener drops the anonymous class that captured the fragment.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
  }
}
