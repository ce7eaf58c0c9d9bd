/*
 * Binds OpenShopActivity's thirteen view fields and routes clicks on the three step rows ll1, ll2
 * and ll3 to onBindClick. Each row is also kept in its own field so unbind can detach its listener
 * after the activity's fields are nulled. Lookups throw if a required id is missing or a view has
 * the wrong class, and a second unbind throws.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxCustomViewPager;
import com.hjq.bar.TitleBar;

public class OpenShopActivity_ViewBinding implements Unbinder {
  private OpenShopActivity target;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  public OpenShopActivity_ViewBinding(OpenShopActivity target) {
    // Uses the window decor view as root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can call onBindClick on it.
   */
  public OpenShopActivity_ViewBinding(final OpenShopActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", XfxCustomViewPager.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // The view is found untyped first because it serves both the field and the click listener;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onBindClick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    // DebouncingOnClickListener shares one enabled flag with every other such listener. After a
    // click, all of them ignore input until the main thread runs the re-enable the listener
    // posted, so a quick double tap reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The line views are plain View fields, so no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onBindClick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onBindClick'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPage = null;
    target.tvStep1 = null;
    target.tvTitle1 = null;
    target.ll1 = null;
    target.viewLine1 = null;
    target.tvStep2 = null;
    target.tvTitle2 = null;
    target.ll2 = null;
    target.viewLine2 = null;
    target.tvStep3 = null;
    target.tvTitle3 = null;
    target.ll3 = null;

    // Clearing the listeners stops the rows from keeping the activity reachable through the
    // anonymous classes that captured target.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
