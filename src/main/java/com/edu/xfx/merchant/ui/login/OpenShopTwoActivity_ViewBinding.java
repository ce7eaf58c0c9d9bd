/*
 * Connects OpenShopTwoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view id, casts the view and stores it in the activity. Each clickable view gets a
 * debouncing listener that forwards to the activity's onClick. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may run only once.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class OpenShopTwoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as already released.
   */
  private OpenShopTwoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvSchoolClickView;

  private View tvTypeClickView;

  private View imgMlClickView;

  private View imgHjClickView;

  private View imgShopLogoClickView;

  private View llNextClickView;

  private View rbInClickView;

  private View rbOutClickView;

  public OpenShopTwoActivity_ViewBinding(OpenShopTwoActivity target) {
    // Using the decor view as the search root finds views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OpenShopTwoActivity_ViewBinding(final OpenShopTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // For views that are both fields and click targets, the view is looked up once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolClickView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ml, "field 'imgMl' and method 'onClick'");
    target.imgMl = Utils.castView(view, R.id.img_ml, "field 'imgMl'", ImageView.class);
    imgMlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hj, "field 'imgHj' and method 'onClick'");
    target.imgHj = Utils.castView(view, R.id.img_hj, "field 'imgHj'", ImageView.class);
    imgHjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_shop_logo also gets a forwarding listener; what its click does depends only on the cases
    // in onClick's switch.
    view = Utils.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo' and method 'onClick'");
    target.imgShopLogo = Utils.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    imgShopLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onClick'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_in, "field 'rbIn' and method 'onClick'");
    target.rbIn = Utils.castView(view, R.id.rb_in, "field 'rbIn'", RadioButton.class);
    rbInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_out, "field 'rbOut' and method 'onClick'");
    target.rbOut = Utils.castView(view, R.id.rb_out, "field 'rbOut'", RadioButton.class);
    rbOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopTwoActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSchool = null;
    target.etAddress = null;
    target.etShopName = null;
    target.tvType = null;
    target.imgMl = null;
    target.imgHj = null;
    target.imgShopLogo = null;
    target.llNext = null;
    target.rbIn = null;
    target.rbOut = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener classes.
    tvSchoolClickView.setOnClickListener(null);
    tvSchoolClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    imgMlClickView.setOnClickListener(null);
    imgMlClickView = null;
    imgHjClickView.setOnClickListener(null);
    imgHjClickView = null;
    imgShopLogoClickView.setOnClickListener(null);
    imgShopLogoClickView = null;
    llNextClickView.setOnClickListener(null);
    llNextClickView = null;
    rbInClickView.setOnClickListener(null);
    rbInClickView = null;
    rbOutClickView.setOnClickListener(null);
    rbOutClickView = null;
  }
}
