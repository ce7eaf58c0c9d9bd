/*
 * ButterKnife-style binder for CoinDetailActivity. The constructor finds each required view in the
 * source view and stores it in the activity's fields. It also gives the two date TextViews click
 * listeners that forward to the activity's onClick. The binder keeps its own references to those
 * two views so unbind() can remove the listeners after clearing the activity's fields.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds CoinDetailActivity's title bar, date filter and refreshable list, and routes the two date
 * clicks to its onClick; unbind() undoes both.
 */
public class CoinDetailActivity_ViewBinding implements Unbinder {
  private CoinDetailActivity target;

  /**
   * Kept so unbind() can still reach the view after target.tvStartDate has been set to null.
   */
  private View tvStartDateView;

  private View tvEndDateView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public CoinDetailActivity_ViewBinding(CoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // The same view is both a field and a click source, so it is looked up once, then cast and
    // stored. A missing id makes the required lookup throw, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CoinDetailActivity target = this.target;
    // A second unbind() is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity, and any later use of them must go
    // through null checks such as the one in closeLoading.
    target.titleBar = null;
    target.llTime = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.header = null;
    target.rv = null;
    target.footer = null;
    target.smartRefresh = null;

    // The listeners are removed through the saved views because the target's fields were cleared
    // just above.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
  }
}
