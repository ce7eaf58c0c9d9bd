/*
 * Resolves the name, address and connect-button views of a BluetoothPrinterAdapter row, writes
 * them into its fields, and nulls them on unbind.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;

public class BluetoothPrinterAdapter_ViewBinding implements Unbinder {
  private BluetoothPrinterAdapter target;

  public BluetoothPrinterAdapter_ViewBinding(BluetoothPrinterAdapter target, View source) {
    this.target = target;

    target.tvPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'tvPrinterName'", TextView.class);
    target.tvPrinterAddress = Utils.findRequiredViewAsType(source, R.id.tv_printer_address, "field 'tvPrinterAddress'", TextView.class);
    // The connect view must be a SuperTextView in the layout, or the lookup fails.
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    BluetoothPrinterAdapter target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrinterName = null;
    target.tvPrinterAddress = null;
    target.tvConnect = null;
  }
}
