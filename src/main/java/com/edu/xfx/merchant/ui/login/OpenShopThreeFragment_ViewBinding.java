/*
 * Binds an OpenShopThreeFragment to its layout. The constructor finds the four image views, the
 * submit row and the checkbox by id and stores them on the fragment. Clicks on those five
 * clickable views, plus the two agreement texts, go to the fragment's onClick through debouncing
 * listeners; the agreement texts get listeners but no fragment field. Each clicked view is kept
 * here so that unbind can clear its listener; unbind nulls all fragment fields and these
 * references, and fails if called twice.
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

public class OpenShopThreeFragment_ViewBinding implements Unbinder {
  private OpenShopThreeFragment target;

  private View imgYyzzView;

  private View imgXkzView;

  private View imgIdCardZmView;

  private View imgIdCardFmView;

  private View llSureView;

  private View tvAgreeXyView;

  private View tvOpenXyView;

  public OpenShopThreeFragment_ViewBinding(final OpenShopThreeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onClick'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    imgYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xkz, "field 'imgXkz' and method 'onClick'");
    target.imgXkz = Utils.castView(view, R.id.img_xkz, "field 'imgXkz'", ImageView.class);
    imgXkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_zm, "field 'imgIdCardZm' and method 'onClick'");
    target.imgIdCardZm = Utils.castView(view, R.id.img_id_card_zm, "field 'imgIdCardZm'", ImageView.class);
    imgIdCardZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_fm, "field 'imgIdCardFm' and method 'onClick'");
    target.imgIdCardFm = Utils.castView(view, R.id.img_id_card_fm, "field 'imgIdCardFm'", ImageView.class);
    imgIdCardFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onClick'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox is only stored and gets no listener; onClick reads its state on submit and
    // toggles it from the agreement text.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // Only a listener is attached here; the fragment holds no field for this view, so this
    // reference is the only way for unbind to detach it.
    view = Utils.findRequiredView(source, R.id.tv_agree_xy, "method 'onClick'");
    tvAgreeXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_xy, "method 'onClick'");
    tvOpenXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopThreeFragment target = this.target;
    // The target is cleared first, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgYyzz = null;
    target.imgXkz = null;
    target.imgIdCardZm = null;
    target.imgIdCardFm = null;
    target.llSure = null;
    target.cb = null;

    // Listeners are removed from the kept views so that the views no longer hold the fragment
    // through the listeners' captured target.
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
    tvAgreeXyView.setOnClickListener(null);
    tvAgreeXyView = null;
    tvOpenXyView.setOnClickListener(null);
    tvOpenXyView = null;
  }
}
