/*
 * Looks up PrinterActivity's title bar and two status labels by id and assigns them to its fields.
 * It attaches debounced click listeners to the Bluetooth, Wi-Fi and help rows, and all three
 * forward to the activity's onClick, which tells them apart by view id. unbind reverses all of
 * this and may be called only once.
 */
package com.edu.xfx.merchant.ui.printer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class PrinterActivity_ViewBinding implements Unbinder {
  private PrinterActivity target;

  /**
   * The row views are kept only so unbind can detach their listeners; the activity has no fields
   * for them.
   */
  private View llBluetooth;

  private View llWifi;

  private View llSetting;

  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // The single-argument form searches the window's decor view, so it must run after the
    // activity's content view is set, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_status, "field 'tvBluetoothStatus'", TextView.class);
    target.tvWiFiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWiFiStatus'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_bluetooth, "method 'onClick'");
    llBluetooth = view;
    // The debouncing listener drops a repeated tap before the first one is handled, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi, "method 'onClick'");
    llWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBluetoothStatus = null;
    target.tvWiFiStatus = null;

    // Detaching the listener matters because the anonymous listener holds the activity; leaving it
    // on the row would keep that reference after unbind.
    llBluetooth.setOnClickListener(null);
    llBluetooth = null;
    llWifi.setOnClickListener(null);
    llWifi = null;
    llSetting.setOnClickListener(null);
    llSetting = null;
  }
}
