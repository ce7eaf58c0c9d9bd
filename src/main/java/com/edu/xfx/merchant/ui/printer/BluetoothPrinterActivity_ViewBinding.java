/*
 * Connects BluetoothPrinterActivity's annotated fields to views found under a root view, and sends
 * taps on both search buttons to the activity's onClick. unbind reverses this. Each lookup
 * requires the view to exist, so binding must run after the activity's layout is set.
 */
package com.edu.xfx.merchant.ui.printer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class BluetoothPrinterActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. It is itself set to null there to mark the
   * binding as used up.
   */
  private BluetoothPrinterActivity target;

  /**
   * Button views kept only so unbind can remove their click listeners.
   */
  private View startSearchView;

  private View stopSearchView;

  public BluetoothPrinterActivity_ViewBinding(BluetoothPrinterActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothPrinterActivity_ViewBinding(final BluetoothPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvPrinterStatus = Utils.findRequiredViewAsType(source, R.id.tv_printer_status, "field 'tvPrinterStatus'", TextView.class);
    target.tvPrinterAddress = Utils.findRequiredViewAsType(source, R.id.tv_printer_address, "field 'tvPrinterAddress'", TextView.class);
    target.rvHadConnect = Utils.findRequiredViewAsType(source, R.id.rv_had_connect, "field 'rvHadConnect'", RecyclerView.class);
    target.rvNoConnect = Utils.findRequiredViewAsType(source, R.id.rv_no_connect, "field 'rvNoConnect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_search, "field 'tvStartSearch' and method 'onClick'");
    target.tvStartSearch = Utils.castView(view, R.id.tv_start_search, "field 'tvStartSearch'", SuperTextView.class);
    startSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on search is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_search, "field 'tvStopSearch' and method 'onClick'");
    target.tvStopSearch = Utils.castView(view, R.id.tv_stop_search, "field 'tvStopSearch'", SuperTextView.class);
    stopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearchBlueTooth = Utils.findRequiredViewAsType(source, R.id.ll_search_blue_tooth, "field 'llSearchBlueTooth'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothPrinterActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPrinterStatus = null;
    target.tvPrinterAddress = null;
    target.rvHadConnect = null;
    target.rvNoConnect = null;
    target.tvStartSearch = null;
    target.tvStopSearch = null;
    target.llSearchBlueTooth = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // captures target.
    startSearchView.setOnClickListener(null);
    startSearchView = null;
    stopSearchView.setOnClickListener(null);
    stopSearchView = null;
  }
}
