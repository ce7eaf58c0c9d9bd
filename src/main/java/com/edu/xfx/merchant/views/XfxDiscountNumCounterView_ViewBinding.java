/*
 * Connects a XfxDiscountNumCounterView to its views in ButterKnife's generated-binding form. The
 * constructor looks up the number text and both buttons in source, failing if any is missing, and
 * sends both clicks to target.onClick. It uses DebouncingOnClickListener, which drops a repeat
 * click arriving right after another. unbind clears the field and the listeners.
 */
package com.edu.xfx.merchant.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;

public class XfxDiscountNumCounterView_ViewBinding implements Unbinder {
  private XfxDiscountNumCounterView target;

  private View viewAdd;

  private View viewSub;

  /**
   * Uses the target view itself as the search root; the counter view instead binds with its
   * inflated child as source.
   */
  public XfxDiscountNumCounterView_ViewBinding(XfxDiscountNumCounterView target) {
    this(target, target);
  }

  public XfxDiscountNumCounterView_ViewBinding(final XfxDiscountNumCounterView target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    viewAdd = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSub = Utils.findRequiredView(source, R.id.rl_sub, "method 'onClick'");
    viewSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XfxDiscountNumCounterView target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
  }
}
