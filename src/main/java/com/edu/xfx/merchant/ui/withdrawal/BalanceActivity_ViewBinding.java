/*
 * Connects BalanceActivity to its layout. The constructor finds each required view in the source
 * view, casts it and writes it into the activity's field. The cash, add-account and save buttons
 * also get a debouncing listener that passes the tapped view to the single onClick, which tells
 * them apart by id. unbind nulls every field, detaches the three listeners and may run only once.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

/**
 * Binds BalanceActivity's balance labels, cash-out inputs, account list and account form, and
 * routes the cash, add and save clicks to its onClick; unbind() undoes both.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private BalanceActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View tvCashView;

  private View tvAddAccountView;

  private View tvSaveView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the field named in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTxMag = Utils.findRequiredViewAsType(source, R.id.tv_tx_mag, "field 'tvTxMag'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'tvCashAccount'", TextView.class);
    // Looked up untyped first because the same view is both the tvCash field and a click source;
    // the message names both.
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onClick'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", SuperTextView.class);
    tvCashView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on cash-out yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_account, "field 'tvAddAccount' and method 'onClick'");
    target.tvAddAccount = Utils.castView(view, R.id.tv_add_account, "field 'tvAddAccount'", TextView.class);
    tvAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and form views get no click binding here; the activity sets the list's adapter and
    // listeners itself.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llEditAccount = Utils.findRequiredViewAsType(source, R.id.ll_edit_account, "field 'llEditAccount'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", SuperTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws here instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.titleBar = null;
    target.tvBalance = null;
    target.tvYesterdayIncome = null;
    target.tvTxMag = null;
    target.etAmount = null;
    target.tvCashAccount = null;
    target.tvCash = null;
    target.tvAddAccount = null;
    target.rv = null;
    target.llEditAccount = null;
    target.etName = null;
    target.etAccount = null;
    target.tvSave = null;

    // Each listener is removed before the view reference that holds it is dropped.
    tvCashView.setOnClickListener(null);
    tvCashView = null;
    tvAddAccountView.setOnClickListener(null);
    tvAddAccountView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
