/*
 * Binds the fragment's views and clicks in ButterKnife style. The constructor looks up each
 * required view in source, casts it, and assigns it to a field of the target. Clicks on eight
 * views are sent through a DebouncingOnClickListener to target.onClick. The clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears every field and
 * listener, and a second call throws.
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

public class OpenShopTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private OpenShopTwoFragment target;

  /**
   * These references exist only so unbind can remove the click listeners it set.
   */
  private View tvSchoolView;
  private View tvTypeView;
  private View imgMlView;
  private View imgHjView;
  private View imgShopLogoView;
  private View llNextView;
  private View rbInView;
  private View rbOutView;

  public OpenShopTwoFragment_ViewBinding(final OpenShopTwoFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw an exception that names the
    // field in the given description.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Views that carry both a field and a click handler are found once, then cast, stored, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ml, "field 'imgMl' and method 'onClick'");
    target.imgMl = Utils.castView(view, R.id.img_ml, "field 'imgMl'", ImageView.class);
    imgMlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hj, "field 'imgHj' and method 'onClick'");
    target.imgHj = Utils.castView(view, R.id.img_hj, "field 'imgHj'", ImageView.class);
    imgHjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo' and method 'onClick'");
    target.imgShopLogo = Utils.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    imgShopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onClick'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_in, "field 'rbIn' and method 'onClick'");
    target.rbIn = Utils.castView(view, R.id.rb_in, "field 'rbIn'", RadioButton.class);
    rbInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_out, "field 'rbOut' and method 'onClick'");
    target.rbOut = Utils.castView(view, R.id.rb_out, "field 'rbOut'", RadioButton.class);
    rbOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopTwoFragment target = this.target;
    // Unbinding twice throws here, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it no longer holds the destroyed view tree.
    target.etName = null;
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

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    imgMlView.setOnClickListener(null);
    imgMlView = null;
    imgHjView.setOnClickListener(null);
    imgHjView = null;
    imgShopLogoView.setOnClickListener(null);
    imgShopLogoView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    rbInView.setOnClickListener(null);
    rbInView = null;
    rbOutView.setOnClickListener(null);
    rbOutView = null;
  }
}
