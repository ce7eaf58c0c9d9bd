/*
 * Connects ShopBaseInfoActivity to its layout. It finds each view by id in a root view, casts it
 * and assigns it to the activity's package-private fields. The five clickable views get listeners
 * that forward to target.onClick, and each is kept in a field here so unbind can remove its
 * listener. unbind then clears every activity field and listener, and a second call throws.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;

public class ShopBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ShopBaseInfoActivity target;

  private View relHeaderView;

  private View tvSaveView;

  private View shopTypeView;

  private View arriveTimeView;

  private View peisongjiangeTimeView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  public ShopBaseInfoActivity_ViewBinding(ShopBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws instead of leaving a field null when an id is missing or its view
   * has the wrong type. The description string names the field in that error.
   */
  public ShopBaseInfoActivity_ViewBinding(final ShopBaseInfoActivity target, View source) {
    this.target = target;

    // A scratch reference, reused for each clickable view before that view is stored in its own
    // field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_header, "field 'relHeader' and method 'onClick'");
    target.relHeader = Utils.castView(view, R.id.rel_header, "field 'relHeader'", RelativeLayout.class);
    relHeaderView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on Save does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    target.etShopStartPrice = Utils.findRequiredViewAsType(source, R.id.et_shop_start_price, "field 'etShopStartPrice'", EditText.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvPeisongjiangeTime = Utils.findRequiredViewAsType(source, R.id.tv_peisongjiange_time, "field 'tvPeisongjiangeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", SuperTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows have no field in the activity. They are looked up only to attach the click
    // listener, and are kept here so it can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_shop_type, "method 'onClick'");
    shopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrive_time, "method 'onClick'");
    arriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peisongjiange_time, "method 'onClick'");
    peisongjiangeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopBaseInfoActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgHeader = null;
    target.relHeader = null;
    target.etShopName = null;
    target.etShopAddress = null;
    target.tvShopType = null;
    target.etShopPhone = null;
    target.etShopStartPrice = null;
    target.tvArriveTime = null;
    target.tvPeisongjiangeTime = null;
    target.tvSave = null;

    // Removing the listeners drops the anonymous listeners, which each hold a reference to the
    // activity.
    relHeaderView.setOnClickListener(null);
    relHeaderView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    shopTypeView.setOnClickListener(null);
    shopTypeView = null;
    arriveTimeView.setOnClickListener(null);
    arriveTimeView = null;
    peisongjiangeTimeView.setOnClickListener(null);
    peisongjiangeTimeView = null;
  }
}
