/*
 * Connects OpenShopOneActivity's annotated fields to views looked up by id under a root view and
 * sends clicks on tv_send_code and tv_next to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root, and unbind reverses every assignment and listener.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;

public class OpenShopOneActivity_ViewBinding implements Unbinder {
  private OpenShopOneActivity target;

  /**
   * Kept so unbind can detach the send-code click listener.
   */
  private View view7f0903f9;

  private View view7f0903c0;

  public OpenShopOneActivity_ViewBinding(OpenShopOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenShopOneActivity_ViewBinding(final OpenShopOneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", XfxEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", XfxEditText.class);
    // The view is needed both as a field and as a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f0903f9 = view;
    // Rapid repeat clicks are filtered before being forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XfxEditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", XfxEditText.class);
    // tv_next has no field in the activity and is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopOneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etMobile = null;
    target.etSmsCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;

    // Removing the listeners and dropping the references means these views no longer point back to
    // the activity.
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
  }
}
