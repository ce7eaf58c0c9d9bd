/*
 * Connects the login screen's views to the fields of a LoginActivity and wires up its click
 * handling. The constructor finds sixteen views under a root view and stores each one in a field
 * of the target. For eleven of those views it also keeps a private reference and installs a
 * debouncing click listener that forwards to target.onViewClicked, so that single method must tell
 * the views apart. unbind undoes all of this exactly once: it clears the sixteen target fields,
 * removes the eleven listeners and drops its own references.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;

/**
 * Holds the activity plus one View for each installed listener, so that unbind can still reach
 * those views after the constructor has returned.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, which is how a second call is detected.
   */
  private LoginActivity target;

  /**
   * Each view7f… field keeps the exact View a listener was put on. unbind removes listeners
   * through these references, because by that point it has already nulled the activity's own
   * fields.
   */
  private View view7f090402;

  private View view7f0903be;

  private View view7f0903af;

  private View view7f0903bf;

  private View view7f09015c;

  private View view7f090158;

  private View view7f090150;

  private View view7f09008c;

  private View view7f09037b;

  private View view7f09042d;

  private View view7f0903e6;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * content view must already be set, or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the described field when the id is
   * missing under source. castView also throws when the view is not of the stated class. A layout
   * change therefore fails here at bind time rather than later at first use.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity's field,
    // saved in its own field, then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", XfxEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XfxEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", XfxEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090402 = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind clears the listener. The debouncing base class drops clicks that arrive too close
    // together and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relCodeView = Utils.findRequiredViewAsType(source, R.id.rel_code_view, "field 'relCodeView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", SuperTextView.class);
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx, "field 'imgWx' and method 'onViewClicked'");
    target.imgWx = Utils.castView(view, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onViewClicked'");
    target.imgQq = Utils.castView(view, R.id.img_qq, "field 'imgQq'", ImageView.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_douyin, "field 'imgDouyin' and method 'onViewClicked'");
    target.imgDouyin = Utils.castView(view, R.id.img_douyin, "field 'imgDouyin'", ImageView.class);
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'onViewClicked'");
    target.cb = Utils.castView(view, R.id.cb, "field 'cb'", CheckBox.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_xy, "field 'tvAgreeXy' and method 'onViewClicked'");
    target.tvAgreeXy = Utils.castView(view, R.id.tv_agree_xy, "field 'tvAgreeXy'", TextView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_xy, "field 'tvUseXy' and method 'onViewClicked'");
    target.tvUseXy = Utils.castView(view, R.id.tv_use_xy, "field 'tvUseXy'", TextView.class);
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prive_xy, "field 'tvPriveXy' and method 'onViewClicked'");
    target.tvPriveXy = Utils.castView(view, R.id.tv_prive_xy, "field 'tvPriveXy'", TextView.class);
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the view fields below can still be
    // nulled through it.
    LoginActivity target = this.target;
    // A second call finds null here and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all sixteen view fields lets the activity outlive its old views without holding on
    // to them.
    target.titleBar = null;
    target.etMobile = null;
    target.etPassword = null;
    target.etSmsCode = null;
    target.tvSendCode = null;
    target.relCodeView = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.tvLoginType = null;
    target.imgWx = null;
    target.imgQq = null;
    target.imgDouyin = null;
    target.cb = null;
    target.tvAgreeXy = null;
    target.tvUseXy = null;
    target.tvPriveXy = null;

    // Removing each listener drops that listener's captured reference to the activity; the saved
    // view reference is released right after.
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}
