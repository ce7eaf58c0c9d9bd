/*
 * Assigns WiFiPrinterActivity's nine view fields from its layout. It attaches debounced click
 * listeners to the brand row, the scan icon and the bind button, and all three call onClick, which
 * switches on the view id. Each of these three views is both a field and a click target, so it is
 * looked up once, cast for the field, and also kept here for removing its listener. unbind nulls
 * every field and detaches the listeners, and may be called only once.
 */
package com.edu.xfx.merchant.ui.printer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class WiFiPrinterActivity_ViewBinding implements Unbinder {
  private WiFiPrinterActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to clear their listeners.
   */
  private View llPrinterTypeClick;

  private View imgScanClick;

  private View tvBindClick;

  public WiFiPrinterActivity_ViewBinding(WiFiPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WiFiPrinterActivity_ViewBinding(final WiFiPrinterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPrinterType = Utils.findRequiredViewAsType(source, R.id.tv_printer_type, "field 'tvPrinterType'", TextView.class);
    View view;
    // The description names both the field and the method, so the exception message for a missing
    // id points to both uses.
    view = Utils.findRequiredView(source, R.id.ll_printer_type, "field 'llPrinterType' and method 'onClick'");
    // castView throws if the view at this id is not a LinearLayout.
    target.llPrinterType = Utils.castView(view, R.id.ll_printer_type, "field 'llPrinterType'", LinearLayout.class);
    llPrinterTypeClick = view;
    // Forwards the clicked view itself so onClick can switch on its id; taps repeated before the
    // first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onClick'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    imgScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", SuperTextView.class);
    tvBindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiPrinterActivity target = this.target;
    // target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.tvPrinterType = null;
    target.llPrinterType = null;
    target.etNumber = null;
    target.llPassword = null;
    target.etPassword = null;
    target.imgScan = null;
    target.tvBind = null;

    // Removing the listener drops the rows' reference to the activity through the anonymous
    // listener.
    llPrinterTypeClick.setOnClickListener(null);
    llPrinterTypeClick = null;
    imgScanClick.setOnClickListener(null);
    imgScanClick = null;
    tvBindClick.setOnClickListener(null);
    tvBindClick = null;
  }
}
