/*
 * Finds the label and image views of a CommentFilterAdapter row in the given root and assigns them
 * to its fields. unbind nulls them, and it throws if they were already cleared.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;

public class CommentFilterAdapter_ViewBinding implements Unbinder {
  private CommentFilterAdapter target;

  public CommentFilterAdapter_ViewBinding(CommentFilterAdapter target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This lookup fails unless the view with id img is an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentFilterAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
  }
}
