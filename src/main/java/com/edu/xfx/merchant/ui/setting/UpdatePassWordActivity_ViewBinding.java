/*
 * Connects UpdatePassWordActivity to its layout. The constructor looks up each required view in
 * the source view, casts it and stores it in the activity's fields, then gives the confirm button
 * a debouncing listener that calls onClick. unbind clears the fields and the listener and may run
 * only once.
 */
package com.edu.xfx.merchant.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;

/**
 * Binds UpdatePassWordActivity's title bar and password fields and routes the confirm click to its
 * onClick; unbind() undoes both.
 */
public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private UpdatePassWordActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvSureView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", XfxEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XfxEditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", XfxEditText.class);
    // Looked up untyped first because the same view serves both as the tvSure field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", SuperTextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    // A second unbind throws here instead of failing on the already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etOldPassword = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
