/*
 * Connects OpenShopThreeActivity's annotated fields and click handler to its layout in the
 * ButterKnife style. The constructor looks up each required view, casts it into the target field
 * and routes clicks from seven views to target.onClick. unbind reverses this by nulling the fields
 * and detaching every listener, and it may succeed only once.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class OpenShopThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks bindings that were already released.
   */
  private OpenShopThreeActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners. The two agreement text
   * views have no field on the target, so these holders are their only references.
   */
  private View imgYyzzView;
  private View imgXkzView;
  private View imgIdCardZmView;
  private View imgIdCardFmView;
  private View llSureView;
  private View agreeXyView;
  private View openXyView;

  public OpenShopThreeActivity_ViewBinding(OpenShopThreeActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OpenShopThreeActivity_ViewBinding(final OpenShopThreeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description if the layout lacks the id or the view has
    // another type, instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onClick'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    imgYyzzView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the shared
    // onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xkz, "field 'imgXkz' and method 'onClick'");
    target.imgXkz = Utils.castView(view, R.id.img_xkz, "field 'imgXkz'", ImageView.class);
    imgXkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_zm, "field 'imgIdCardZm' and method 'onClick'");
    target.imgIdCardZm = Utils.castView(view, R.id.img_id_card_zm, "field 'imgIdCardZm'", ImageView.class);
    imgIdCardZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_fm, "field 'imgIdCardFm' and method 'onClick'");
    target.imgIdCardFm = Utils.castView(view, R.id.img_id_card_fm, "field 'imgIdCardFm'", ImageView.class);
    imgIdCardFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onClick'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // Click-only binding: there is no target field, just the listener.
    view = Utils.findRequiredView(source, R.id.tv_agree_xy, "method 'onClick'");
    agreeXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_xy, "method 'onClick'");
    openXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopThreeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgYyzz = null;
    target.imgXkz = null;
    target.imgIdCardZm = null;
    target.imgIdCardFm = null;
    target.llSure = null;
    target.cb = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    imgYyzzView.setOnClickListener(null);
    imgYyzzView = null;
    imgXkzView.setOnClickListener(null);
    imgXkzView = null;
    imgIdCardZmView.setOnClickListener(null);
    imgIdCardZmView = null;
    imgIdCardFmView.setOnClickListener(null);
    imgIdCardFmView = null;
    llSureView.setOnClickListener(null);
    llSureView = null;
    agreeXyView.setOnClickListener(null);
    agreeXyView = null;
    openXyView.setOnClickListener(null);
    openXyView = null;
  }
}
