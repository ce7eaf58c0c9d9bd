/*
 * Butter Knife binding for SpecManagerActivity: it assigns the title bar, list and add-spec row by
 * id and routes clicks on the add row to onClick. unbind clears them and the listener, and throws
 * if it is called a second time.
 */
package com.edu.xfx.merchant.ui.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class SpecManagerActivity_ViewBinding implements Unbinder {
  private SpecManagerActivity target;

  private View llAddSpecView;

  public SpecManagerActivity_ViewBinding(SpecManagerActivity target) {
    // Searches the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SpecManagerActivity_ViewBinding(final SpecManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The add row is kept in llAddSpecView so unbind can detach the click listener set just below.
    view = Utils.findRequiredView(source, R.id.ll_add_spec, "field 'llAddSpec' and method 'onClick'");
    target.llAddSpec = Utils.castView(view, R.id.ll_add_spec, "field 'llAddSpec'", LinearLayout.class);
    llAddSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
    target.llAddSpec = null;

    // Detaching the listener drops its reference to the activity, so a later click cannot reach an
    // unbound screen.
    llAddSpecView.setOnClickListener(null);
    llAddSpecView = null;
  }
}
