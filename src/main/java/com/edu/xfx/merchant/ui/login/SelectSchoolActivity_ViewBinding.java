/*
 * Butter Knife binder for SelectSchoolActivity. The constructor finds the title bar, search box,
 * school list and confirm button in the given view tree and stores them in the activity's fields.
 * Clicks on the confirm button reach the activity's onClick through a debouncing listener. unbind
 * clears the fields and the listener again.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.views.XfxSearchEditText;
import com.hjq.bar.TitleBar;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  private View llSureView;

  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XfxSearchEditText.class);
    target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    // A missing view makes findRequiredView throw, and the exception message names both the field
    // and the click method.
    View view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onClick'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.rvSchool = null;
    target.llSure = null;

    // Removing the listener drops its reference to the activity.
    llSureView.setOnClickListener(null);
    llSureView = null;
  }
}
