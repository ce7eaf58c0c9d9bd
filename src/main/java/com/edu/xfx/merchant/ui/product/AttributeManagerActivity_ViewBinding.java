package com.edu.xfx.merchant.ui.product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

/**
 * Wires AttributeManagerActivity's annotated fields and the add-attribute row click to views in an
 * inflated layout; unbind() undoes both.
 */
public class AttributeManagerActivity_ViewBinding implements Unbinder {
  private AttributeManagerActivity target;

  private View llAddAttributeView;

  /**
   * Binds against the decor view, so the content view must already be set.
   */
  public AttributeManagerActivity_ViewBinding(AttributeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttributeManagerActivity_ViewBinding(final AttributeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_attribute, "field 'llAddAttribute' and method 'onClick'");
    target.llAddAttribute = Utils.castView(view, R.id.ll_add_attribute, "field 'llAddAttribute'", LinearLayout.class);
    llAddAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttributeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
    target.llAddAttribute = null;

    llAddAttributeView.setOnClickListener(null);
    llAddAttributeView = null;
  }
}
