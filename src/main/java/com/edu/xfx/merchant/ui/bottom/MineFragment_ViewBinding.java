/*
 * Connects MineFragment to its layout. The constructor looks up each bound id inside source, casts
 * it and writes it into the fragment's fields. It also puts a debounced listener on four views,
 * and all four call the one onClick, so onClick must switch on the view id. Those four views are
 * kept here because unbind() has to remove their listeners after nulling the fragment's fields. A
 * missing id or a wrong view type makes the constructor throw, and unbind() may be called only
 * once.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

/**
 * Binds MineFragment's annotated fields inside the fragment's root view and routes the open-status,
 * shop and income clicks to its onClick; unbind() undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, so a second unbind() sees null and throws.
   */
  private MineFragment target;

  private View tvOpenStatusView;

  private View llShopView;

  private View llTodayAmountView;

  private View llAllAmountView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both uses: the view found here is cast for the field and is also kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_open_status, "field 'tvOpenStatus' and method 'onClick'");
    target.tvOpenStatus = Utils.castView(view, R.id.tv_open_status, "field 'tvOpenStatus'", SuperTextView.class);
    tvOpenStatusView = view;
    // The debouncing listener drops any click, on any view using such a listener, that comes
    // before the re-enable it posts after the first click has run. A double tap therefore calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_order_num, "field 'tvTodayOrderNum'", TextView.class);
    target.tvTodayAmount = Utils.findRequiredViewAsType(source, R.id.tv_today_amount, "field 'tvTodayAmount'", TextView.class);
    target.tvAllOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_all_order_num, "field 'tvAllOrderNum'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    // ll_shop, ll_today_amount and ll_all_amount bind only the click, so the fragment has no field
    // for them. The view saved here is the only way unbind() can reach them.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_amount, "method 'onClick'");
    llTodayAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_amount, "method 'onClick'");
    llAllAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvOpenStatus = null;
    target.tvShopName = null;
    target.rv = null;
    target.tvTodayOrderNum = null;
    target.tvTodayAmount = null;
    target.tvAllOrderNum = null;
    target.tvAllAmount = null;
    target.imgHeader = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer hold it.
    tvOpenStatusView.setOnClickListener(null);
    tvOpenStatusView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llTodayAmountView.setOnClickListener(null);
    llTodayAmountView = null;
    llAllAmountView.setOnClickListener(null);
    llAllAmountView = null;
  }
}
