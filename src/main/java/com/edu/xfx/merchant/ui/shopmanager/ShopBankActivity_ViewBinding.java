/*
 * Wires ShopBankActivity's annotated fields to views found under a root view, and routes taps on
 * the bank, region and commit views to onBindClick. The constructor must run once the layout is in
 * place, and unbind undoes every binding, so a binding instance can be used for exactly one
 * bind/unbind cycle.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;

public class ShopBankActivity_ViewBinding implements Unbinder {
  private ShopBankActivity target;

  private View tvBankView;

  private View tvBankCityView;

  private View tvCommitView;

  public ShopBankActivity_ViewBinding(ShopBankActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBankActivity_ViewBinding(final ShopBankActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XfxEditText.class);
    // Views that also take a click are found and then cast in two steps; the raw view is kept in a
    // field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onBindClick'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the previous click has
    // been handled, so a double tap does not call onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_city, "field 'tvBankCity' and method 'onBindClick'");
    target.tvBankCity = Utils.castView(view, R.id.tv_bank_city, "field 'tvBankCity'", TextView.class);
    tvBankCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.etBackAddress = Utils.findRequiredViewAsType(source, R.id.et_back_address, "field 'etBackAddress'", XfxEditText.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", XfxEditText.class);
    target.etEmailNumber = Utils.findRequiredViewAsType(source, R.id.et_email_number, "field 'etEmailNumber'", XfxEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onBindClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", SuperTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopBankActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.tvBank = null;
    target.tvBankCity = null;
    target.etBackAddress = null;
    target.etBankNumber = null;
    target.etEmailNumber = null;
    target.tvCommit = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which in turn
    // hold the activity.
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvBankCityView.setOnClickListener(null);
    tvBankCityView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
