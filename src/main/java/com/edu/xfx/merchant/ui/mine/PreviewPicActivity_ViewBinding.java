/*
 * Binds PreviewPicActivity's pager and counter fields and routes clicks on the pager and on the
 * save view to onViewClicked, which tells them apart by view id. Both clicked views are kept so
 * unbind can clear their listeners; the save view has no field of its own in the activity. All
 * lookups are required, so a layout missing any of these ids fails at construction.
 */
package com.edu.xfx.merchant.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;

public class PreviewPicActivity_ViewBinding implements Unbinder {
  private PreviewPicActivity target;

  private View pvPicPreviewView;

  private View tvSaveView;

  @UiThread
  public PreviewPicActivity_ViewBinding(PreviewPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPicActivity_ViewBinding(final PreviewPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pv_pic_preview, "field 'mViewPager' and method 'onViewClicked'");
    target.mViewPager = Utils.castView(view, R.id.pv_pic_preview, "field 'mViewPager'", ViewPager.class);
    pvPicPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
    // The save view is looked up only for its click listener; its description names the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPicActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvCurrentPage = null;

    // Both listeners are removed before their views are released, so neither view keeps a
    // reference back to the activity.
    pvPicPreviewView.setOnClickListener(null);
    pvPicPreviewView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
