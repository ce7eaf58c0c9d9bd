/*
 * Connects ShopAuthInfoActivity to its views. The constructor finds the title bar, six image slots
 * and the confirm row under a root view, stores each in the activity's fields and gives all seven
 * clickable views debounced listeners. Every listener forwards to the activity's single onClick.
 * Each clickable view is also kept here, so unbind can detach its listener after clearing the
 * activity's fields. Binding needs the layout to exist first, and unbind works only once.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class ShopAuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are active; unbind sets it to null.
   */
  private ShopAuthInfoActivity target;

  /**
   * These view fields mirror the clickable activity fields so unbind can still reach each view
   * after the activity's own references are cleared.
   */
  private View view7f09015e;

  private View view7f09015d;

  private View view7f090156;

  private View view7f090153;

  private View view7f090155;

  private View view7f090154;

  private View view7f0901cc;

  public ShopAuthInfoActivity_ViewBinding(ShopAuthInfoActivity target) {
    // Uses the decor view as the search root, so the content view must be set first, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAuthInfoActivity_ViewBinding(final ShopAuthInfoActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is bound without a listener.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each image slot is looked up once, cast to ImageView for the activity field and given a
    // listener; a missing id or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onClick'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    view7f09015e = view;
    // Debouncing drops rapid repeat taps, so one quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the tapped view, and onClick branches on
        // that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xkz, "field 'imgXkz' and method 'onClick'");
    target.imgXkz = Utils.castView(view, R.id.img_xkz, "field 'imgXkz'", ImageView.class);
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ml, "field 'imgMl' and method 'onClick'");
    target.imgMl = Utils.castView(view, R.id.img_ml, "field 'imgMl'", ImageView.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hj, "field 'imgHj' and method 'onClick'");
    target.imgHj = Utils.castView(view, R.id.img_hj, "field 'imgHj'", ImageView.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_zm, "field 'imgIdCardZm' and method 'onClick'");
    target.imgIdCardZm = Utils.castView(view, R.id.img_id_card_zm, "field 'imgIdCardZm'", ImageView.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_fm, "field 'imgIdCardFm' and method 'onClick'");
    target.imgIdCardFm = Utils.castView(view, R.id.img_id_card_fm, "field 'imgIdCardFm'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm row is both a field and a click source, and its clicks go to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onClick'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAuthInfoActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its view references before the listeners are
    // removed.
    target.titleBar = null;
    target.imgYyzz = null;
    target.imgXkz = null;
    target.imgMl = null;
    target.imgHj = null;
    target.imgIdCardZm = null;
    target.imgIdCardFm = null;
    target.llSure = null;

    // Listeners are removed first and the stored views dropped second, so no further clicks reach
    // the activity.
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
