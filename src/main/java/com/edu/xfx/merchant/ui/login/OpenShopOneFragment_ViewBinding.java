/*
 * Binds an OpenShopOneFragment to its inflated layout. The constructor looks up the four edit
 * fields and two text views by id and stores them on the fragment. Clicks on the send-code and
 * next views go to the fragment's onViewClicked through debouncing listeners. The clicked views
 * are also kept here so that unbind can later detach their listeners; unbind clears every
 * reference and may run only once.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;

public class OpenShopOneFragment_ViewBinding implements Unbinder {
  private OpenShopOneFragment target;

  private View sendCodeView;

  private View nextView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
   * name appears in the message.
   */
  public OpenShopOneFragment_ViewBinding(final OpenShopOneFragment target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", XfxEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", XfxEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XfxEditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", XfxEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", SuperTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopOneFragment target = this.target;
    // A second call finds target already null and fails here rather than touching views that are
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etSmsCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvNext = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
