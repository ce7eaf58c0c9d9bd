/*
 * Fills the view fields of ShopBusinessInfoActivity from a root view and sends clicks on the
 * opening-time row and the save button to the activity's single onClick method. The two clickable
 * views are also kept in this object, so unbind can detach their listeners later. unbind clears
 * every field it set and may run only once.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class ShopBusinessInfoActivity_ViewBinding implements Unbinder {
  private ShopBusinessInfoActivity target;

  /**
   * Holds the same view as target.llShopOpenTime so unbind can still remove its listener after the
   * activity's field is nulled.
   */
  private View llShopOpenTimeView;

  private View tvSaveView;

  @UiThread
  public ShopBusinessInfoActivity_ViewBinding(ShopBusinessInfoActivity target) {
    // When only the activity is given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBusinessInfoActivity_ViewBinding(ShopBusinessInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvShopOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_open_time, "field 'tvShopOpenTime'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance gets both the
    // typed field and the click listener. The message names both uses, so a missing id reports
    // each one.
    view = Utils.findRequiredView(source, R.id.ll_shop_open_time, "field 'llShopOpenTime' and method 'onClick'");
    target.llShopOpenTime = Utils.castView(view, R.id.ll_shop_open_time, "field 'llShopOpenTime'", LinearLayout.class);
    llShopOpenTimeView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etShopNotice = Utils.findRequiredViewAsType(source, R.id.et_shop_notice, "field 'etShopNotice'", EditText.class);
    target.etShopDes = Utils.findRequiredViewAsType(source, R.id.et_shop_des, "field 'etShopDes'", EditText.class);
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
  @CallSuper
  public void unbind() {
    ShopBusinessInfoActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvShopOpenTime = null;
    target.llShopOpenTime = null;
    target.etShopNotice = null;
    target.etShopDes = null;
    target.tvSave = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // hold the activity through the anonymous listener.
    llShopOpenTimeView.setOnClickListener(null);
    llShopOpenTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
