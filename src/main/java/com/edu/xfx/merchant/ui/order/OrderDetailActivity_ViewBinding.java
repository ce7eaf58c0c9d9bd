/*
 * Wires OrderDetailActivity's view fields to the views in its layout and sends clicks on three of
 * them to the activity's onClick. The one-argument constructor uses the activity's window decor
 * view as the search root, and the two-argument constructor does the lookups, casts and listener
 * setup. unbind reverses this: it nulls every field on the activity, then removes the three click
 * listeners through the references it kept for that purpose.
 */
package com.edu.xfx.merchant.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.xfx.merchant.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View tv1View;

  private View tv2View;

  private View llRiderView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.imgOrderType = Utils.findRequiredViewAsType(source, R.id.img_order_type, "field 'imgOrderType'", ImageView.class);
    target.llReturnReason = Utils.findRequiredViewAsType(source, R.id.ll_return_reason, "field 'llReturnReason'", LinearLayout.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvPreOrder = Utils.findRequiredViewAsType(source, R.id.tv_pre_order, "field 'tvPreOrder'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvBuTieDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_butie_delivery_price, "field 'tvBuTieDeliveryPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvShopInCome = Utils.findRequiredViewAsType(source, R.id.tv_shop_in_come, "field 'tvShopInCome'", TextView.class);
    target.tvDeliveryModeTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode_title, "field 'tvDeliveryModeTitle'", TextView.class);
    target.llPeisongTime = Utils.findRequiredViewAsType(source, R.id.ll_peisong_time, "field 'llPeisongTime'", LinearLayout.class);
    target.tvPeisongTime = Utils.findRequiredViewAsType(source, R.id.tv_peisong_time, "field 'tvPeisongTime'", TextView.class);
    target.tvArriveTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time_title, "field 'tvArriveTimeTitle'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llTableware = Utils.findRequiredViewAsType(source, R.id.ll_tableware, "field 'llTableware'", LinearLayout.class);
    target.tvTableware = Utils.findRequiredViewAsType(source, R.id.tv_tableware, "field 'tvTableware'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llMerchantTv = Utils.findRequiredViewAsType(source, R.id.ll_merchant_tv, "field 'llMerchantTv'", LinearLayout.class);
    // The view is found untyped first so the same object serves both the cast into tv1 and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted and run
    // on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick with the clicked view, so the activity's
        // onClick has to tell tv1, tv2 and llRider apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRiderStatus = Utils.findRequiredViewAsType(source, R.id.tv_rider_status, "field 'tvRiderStatus'", TextView.class);
    target.tvRiderReceiverStatus = Utils.findRequiredViewAsType(source, R.id.tv_rider_receiver_status, "field 'tvRiderReceiverStatus'", TextView.class);
    target.tvRiderPhone = Utils.findRequiredViewAsType(source, R.id.tv_rider_phone, "field 'tvRiderPhone'", TextView.class);
    // llRider is bound the same way as tv1 and tv2, and its listener also goes to onClick.
    view = Utils.findRequiredView(source, R.id.ll_rider, "field 'llRider' and method 'onClick'");
    target.llRider = Utils.castView(view, R.id.ll_rider, "field 'llRider'", LinearLayout.class);
    llRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to its views, so any activity code
    // that runs later must not use these fields.
    target.titleBar = null;
    target.tvTodayNum = null;
    target.imgOrderType = null;
    target.llReturnReason = null;
    target.tvReturnReason = null;
    target.tvPreOrder = null;
    target.rvProduct = null;
    target.tvPackagePrice = null;
    target.tvDeliveryPrice = null;
    target.tvBuTieDeliveryPrice = null;
    target.tvDiscountPrice = null;
    target.tvPayPrice = null;
    target.tvShopInCome = null;
    target.tvDeliveryModeTitle = null;
    target.llPeisongTime = null;
    target.tvPeisongTime = null;
    target.tvArriveTimeTitle = null;
    target.tvArriveTime = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.tvDeliveryMode = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.llPayTime = null;
    target.tvPayTime = null;
    target.tvPayMode = null;
    target.llNote = null;
    target.tvNote = null;
    target.llTableware = null;
    target.tvTableware = null;
    target.smartRefresh = null;
    target.llMerchantTv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvRiderStatus = null;
    target.tvRiderReceiverStatus = null;
    target.tvRiderPhone = null;
    target.llRider = null;

    // Listeners are removed last, through the kept references, because the target's fields are
    // already null; removing them also drops each listener's reference to the activity.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    llRiderView.setOnClickListener(null);
    llRiderView = null;
  }
}
