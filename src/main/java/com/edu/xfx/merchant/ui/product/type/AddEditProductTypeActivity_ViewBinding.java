/*
 * Binds AddEditProductTypeActivity's view fields to views found under a source view and routes
 * clicks on the switch and save views to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that source. unbind reverses the work once: it nulls the fields and
 * detaches both listeners, and a second call throws.
 */
package com.edu.xfx.merchant.ui.product.type;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class AddEditProductTypeActivity_ViewBinding implements Unbinder {
  private AddEditProductTypeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View switchViewView;

  private View tvSaveView;

  public AddEditProductTypeActivity_ViewBinding(AddEditProductTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEditProductTypeActivity_ViewBinding(final AddEditProductTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSortName = Utils.findRequiredViewAsType(source, R.id.et_sort_name, "field 'etSortName'", EditText.class);
    target.etSortDes = Utils.findRequiredViewAsType(source, R.id.et_sort_des, "field 'etSortDes'", EditText.class);
    // One lookup serves both the listener and the field, so the view is found untyped first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView' and method 'onClick'");
    target.switchView = Utils.castView(view, R.id.switch_view, "field 'switchView'", SwitchView.class);
    switchViewView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread resets
    // it, which limits double taps on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", SuperTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddEditProductTypeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSortName = null;
    target.etSortDes = null;
    target.switchView = null;
    target.tvSave = null;

    switchViewView.setOnClickListener(null);
    switchViewView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
