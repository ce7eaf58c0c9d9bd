/*
 * Loads one order's details by id and lets the merchant act on that order. initViews reads the
 * "orderId" extra and wires up the product list, pull-to-refresh and the title bar. initData
 * creates the OrderPresenter and calls refresh to request the detail. The presenter answers
 * through the OrderView callbacks: orderDetail stores the entity and redraws the screen, and
 * orderManager reloads it after a status change. orderDetail sets the text on the two action
 * buttons, tv1 and tv2. onClick then picks the status to send by matching that same text, so the
 * two methods must use identical strings.
 */
package com.edu.xfx.merchant.ui.order;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.OrderDetailAdapter;
import com.edu.xfx.merchant.api.presenter.OrderPresenter;
import com.edu.xfx.merchant.api.views.OrderView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the OrderView for its own OrderPresenter, so every network result arrives back in this
 * class through the callback methods further down.
 */
public class OrderDetailActivity extends BaseActivity implements OrderView {

    /**
     * Comes from the "orderId" intent extra. Every request this screen makes sends it under the
     * key "id".
     */
    private String orderId;
    private OrderPresenter orderPresenter;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Holds the latest result passed to orderDetail. It is null until the first response arrives,
     * which is why the rider branch of onClick checks it before use.
     */
    private OrderDetailEntity mOrderDetailEntity;
    @BindView(R.id.img_order_type)
    ImageView imgOrderType;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_pre_order)
    TextView tvPreOrder;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    /**
     * Left action button. orderDetail sets its text for each status, and onClick reads that text
     * back to decide which request to send.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Right action button. It works like tv1, and more statuses give it a label than give one to
     * tv1.
     */
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Row holding the merchant actions. orderDetail makes it visible only for the statuses and
     * delivery modes that set a label on tv1 or tv2.
     */
    @BindView(R.id.ll_merchant_tv)
    LinearLayout llMerchantTv;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_tableware)
    TextView tvTableware;
    @BindView(R.id.tv_delivery_mode_title)
    TextView tvDeliveryModeTitle;
    @BindView(R.id.tv_arrive_time_title)
    TextView tvArriveTimeTitle;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_delivery_mode)
    TextView tvDeliveryMode;
    @BindView(R.id.tv_peisong_time)
    TextView tvPeisongTime;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_rider_receiver_status)
    TextView tvRiderReceiverStatus;
    @BindView(R.id.ll_peisong_time)
    LinearLayout llPeisongTime;
    @BindView(R.id.ll_tableware)
    LinearLayout llTableware;
    @BindView(R.id.ll_rider)
    LinearLayout llRider;
    @BindView(R.id.ll_return_reason)
    LinearLayout llReturnReason;
    @BindView(R.id.tv_rider_status)
    TextView tvRiderStatus;
    @BindView(R.id.tv_rider_phone)
    TextView tvRiderPhone;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_butie_delivery_price)
    TextView tvBuTieDeliveryPrice;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_shop_in_come)
    TextView tvShopInCome;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_detail;
    }

    /**
     * Runs the one-time view setup. The first data load happens in initData, not here.
     */
    @Override
    protected void initViews() {
        titleBar.setRightTitle("打印订单");
        // Read before the listeners below are registered, because refresh and the print request
        // both send this id.
        orderId = getIntent().getStringExtra("orderId");
        orderDetailAdapter = new OrderDetailAdapter(new ArrayList<>());
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(orderDetailAdapter);
        smartRefresh.setEnableLoadMore(false);//禁止加载更多
        // A pull-down gesture reloads the detail. closeLoading later ends the refresh animation.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        setBack(false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // If XfxPhoneUtils reports MainActivity in the foreground, finish simply closes
                // this screen. Otherwise gotoActivity opens MainActivity. onKeyDown repeats the
                // same check, so the back arrow and the back key behave alike.
                if (XfxPhoneUtils.isForeground(OrderDetailActivity.this, MainActivity.class.getName()))
                    finish();
                else gotoActivity(MainActivity.class);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // If the ConnectUtils singleton reports a connected printer, the stored entity is
                // printed locally. Otherwise the server is asked to print the order by id. Its
                // reply arrives in orderPrinter on success or in orderPrinterError on failure.
                if (ConnectUtils.getInstance().ISCONNECT) {
                    ConnectUtils.getInstance().printerDataDetail(mOrderDetailEntity);
                } else {
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("id", orderId);//订单号
                    orderPresenter.getOrderPrinterApi(OrderDetailActivity.this, params);
                }
            }
        });
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press, where the repeat count is 0. Returning true consumes the
        // key, so the default back handling in super does not also finish the activity.
        // Auto-repeated presses from a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (XfxPhoneUtils.isForeground(OrderDetailActivity.this, MainActivity.class.getName()))
                finish();
            else gotoActivity(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single handler for the rider row and both action buttons, dispatched by view id.
     */
    @OnClick({R.id.ll_rider, R.id.tv1, R.id.tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rider://电话骑手
                // The call starts only when the entity and its rider info both exist and
                // checkIsNotNull accepts the phone. Otherwise the tap does nothing.
                if (mOrderDetailEntity != null && mOrderDetailEntity.getRiderInfo() != null) {
                    if (checkIsNotNull(mOrderDetailEntity.getRiderInfo().getPhone())) {
                        XfxPhoneUtils.callPhone(OrderDetailActivity.this, mOrderDetailEntity.getRiderInfo().getPhone(), "确定拨打蜂侠骑士电话?");
                    }
                }
                break;
            case R.id.tv1:
                // Matches the label orderDetail put on tv1. For "paid" it matches the first case,
                // which asks for confirmation first. For "refunding" it matches the second case,
                // which sends "noRefunded" at once with no dialog. Any other text, such as a stale
                // or hidden label, matches nothing and sends nothing.
                switch (tv1.getText().toString()) {
                    case "拒单":
                        XfxPopCommonDialog dialog = new XfxPopCommonDialog(OrderDetailActivity.this, "确认拒绝接单？");
                        dialog.showPopupWindow();
                        dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                            @Override
                            public void onCancelClicked() {
                            }

                            @Override
                            public void onSureClicked() {
                                dialogDismiss();
                                // Sent only after the dialog's confirm button is pressed. Cancel
                                // does nothing. A successful reply reaches orderManager, which
                                // reloads the screen.
                                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                                params.put("id", orderId);//订单号
                                params.put("orderStatus", "rejected");
                                orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params);
                            }
                        });
                        break;
                    case "拒绝退款":
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("id", orderId);//订单号
                        params.put("orderStatus", "noRefunded");
                        orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params);
                        break;
                }
                break;
            case R.id.tv2:
                // Matches the label orderDetail put on tv2. The label for "paid" sends "received",
                // and the label for "refunding" sends "mertRefunded". The shop-delivery label and
                // the self-pickup label both send "arrived".
                switch (tv2.getText().toString()) {
                    case "接单":
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("id", orderId);//订单号
                        params.put("orderStatus", "received");
                        orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params);
                        break;
                    case "同意退款":
                        LinkedHashMap<String, Object> params1 = new LinkedHashMap<>();
                        params1.put("id", orderId);//订单号
                        params1.put("orderStatus", "mertRefunded");
                        orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params1);
                        break;
                    case "确认送达":
                        LinkedHashMap<String, Object> params2 = new LinkedHashMap<>();
                        params2.put("id", orderId);//订单号
                        params2.put("orderStatus", "arrived");
                        orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params2);
                        break;
                    case "确认自提":
                        LinkedHashMap<String, Object> params3 = new LinkedHashMap<>();
                        params3.put("id", orderId);//订单号
                        params3.put("orderStatus", "arrived");
                        orderPresenter.getOrderManagerApi(OrderDetailActivity.this, params3);
                        break;
                }
                break;
        }
    }

    /**
     * Creates the presenter and then makes the first request. refresh and every action call depend
     * on orderPresenter being set here.
     */
    @Override
    protected void initData() {
        orderPresenter = new OrderPresenter(this, OrderDetailActivity.this);
        refresh();
    }

    //刷新
    private void refresh() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("id", orderId);//订单号
        orderPresenter.getOrderDetailApi(OrderDetailActivity.this, params);
    }

    /**
     * Called by the presenter around each request.
     */
    @Override
    public void showLoading() {
        dialogLoading();
    }

    /**
     * Closes the loading dialog and ends any pull-to-refresh animation started by onRefresh. The
     * null check skips finishRefresh when the view is not bound.
     */
    @Override
    public void closeLoading() {
        dialogDismiss();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    //处理订单返回数据
    @Override
    public void orderManager(String s) {
        setResult(RESULT_OK);
        refresh();
    }

    //订单列表返回数据
    @Override
    public void orderPageList(BaseOrderEntity s) {

    }

    //打印返回数据
    @Override
    public void orderPrinter(Object s) {
        ToastUtils.show("打印成功");
    }

    @Override
    public void orderPrinterError() {
        ToastUtils.show("请先绑定打印机");
        gotoActivity(PrinterActivity.class);
    }

    //订单详情返回数据
    @Override
    public void orderDetail(OrderDetailEntity entity) {
        mOrderDetailEntity = entity;

        // The agency name is appended only when an entry's id equals the order's eduAgencyId. If
        // none matches, tvTodayNum shows the order number alone.
        if (mOrderDetailEntity.getShop().getEduAgencyEOSet() != null && mOrderDetailEntity.getShop().getEduAgencyEOSet().size() > 0) {
            String eduAgencyId = mOrderDetailEntity.getEduAgencyId();
            tvTodayNum.setText("#" + mOrderDetailEntity.getOrderNo());
            // Linear scan that stops at the first match. For example, if eduAgencyId is "a2" and
            // the set holds a1 and a2, the header becomes "#" plus the order number, two spaces,
            // and a2's name.
            for (int i = 0; i < mOrderDetailEntity.getShop().getEduAgencyEOSet().size(); i++) {
                if (eduAgencyId != null && eduAgencyId.equals(mOrderDetailEntity.getShop().getEduAgencyEOSet().get(i).getId())) {
                    tvTodayNum.setText("#" + mOrderDetailEntity.getOrderNo() + "  " + mOrderDetailEntity.getShop().getEduAgencyEOSet().get(i).getName());
                    break;
                }
            }
        } else {
            tvTodayNum.setText("#" + mOrderDetailEntity.getOrderNo());
        }

        // The pre-order tag appears only for the two delivery modes. Calling equals on the literal
        // also handles a null mode, which hides the tag even when isPreOrder is true.
        if ("xfxDelivery".equals(mOrderDetailEntity.getDeliveryMode()) || "shopGive".equals(mOrderDetailEntity.getDeliveryMode())) {
            if (mOrderDetailEntity.isPreOrder()) {
                tvPreOrder.setVisibility(View.VISIBLE);
            } else {
                tvPreOrder.setVisibility(View.GONE);
            }
        } else {
            tvPreOrder.setVisibility(View.GONE);
        }
        // Each amount is formatted with "%.2f", so 3.5 shows as "¥3.50". String.format uses the
        // default locale, which decides the decimal separator.
        tvPackagePrice.setText("¥" + String.format("%.2f", mOrderDetailEntity.getTotalBoxPrice()));
        // With a subsidy, the delivery price shows the fee plus the subsidy. For example, a fee of
        // 2 and a subsidy of 1.5 show "¥3.50". The note line inserts the raw subsidy value without
        // the two-decimal format.
        if (mOrderDetailEntity.getRiderSubsidy() > 0) {
            tvDeliveryPrice.setText("¥" + String.format("%.2f", mOrderDetailEntity.getExpressFee() + mOrderDetailEntity.getRiderSubsidy()));
            tvBuTieDeliveryPrice.setVisibility(View.VISIBLE);
            tvBuTieDeliveryPrice.setText("(含" + mOrderDetailEntity.getRiderSubsidy() + "元平台补贴)");
        } else {
            tvBuTieDeliveryPrice.setVisibility(View.GONE);
            tvDeliveryPrice.setText("¥" + String.format("%.2f", mOrderDetailEntity.getExpressFee()));
        }

        // The coupon amount is shown with a leading minus sign to mark it as a deduction.
        tvDiscountPrice.setText("-¥" + String.format("%.2f", mOrderDetailEntity.getCouponPrice()));
        tvPayPrice.setText("¥" + String.format("%.2f", mOrderDetailEntity.getPayment()));
        tvShopInCome.setText("¥" + String.format("%.2f", mOrderDetailEntity.getShopIncome()));
        // setList replaces all product rows with the entity's item list.
        orderDetailAdapter.setList(mOrderDetailEntity.getItemList());
        tvOrderNo.setText(mOrderDetailEntity.getOrderNo() + "号单");
        tvCreateTime.setText(mOrderDetailEntity.getCreateDate());
        // The pay-time row is shown only when checkIsNotNull accepts the time. Otherwise the whole
        // row is hidden.
        if (checkIsNotNull(mOrderDetailEntity.getPayTime())) {
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(mOrderDetailEntity.getPayTime());
        } else {
            llPayTime.setVisibility(View.GONE);
        }
        // Only the codes "wx", "ali" and "coin" set a label. Any other non-empty code leaves
        // tvPayMode showing its previous text. An empty or null code shows the same label as "wx".
        if (checkIsNotNull(mOrderDetailEntity.getPayType())) {
            switch (mOrderDetailEntity.getPayType()) {
                case "wx":
                    tvPayMode.setText("微信支付");
                    break;
                case "ali":
                    tvPayMode.setText("支付宝支付");
                    break;
                case "coin":
                    tvPayMode.setText("余额支付");
                    break;
            }
        } else {
            tvPayMode.setText("微信支付");
        }

        if (checkIsNotNull(mOrderDetailEntity.getRemarks())) {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(mOrderDetailEntity.getRemarks());
        } else {
            llNote.setVisibility(View.GONE);
        }

        // The row is hidden when the value is empty or exactly "0". For example, "2" shows "2份".
        if (checkIsNotNull(mOrderDetailEntity.getTableware()) && !mOrderDetailEntity.getTableware().equals("0")) {
            llTableware.setVisibility(View.VISIBLE);
            tvTableware.setText(mOrderDetailEntity.getTableware() + "份");
        } else {
            llTableware.setVisibility(View.GONE);
        }

        // Switching on a String throws NullPointerException if the status is null, so every
        // response must carry a status. Most branches set llReturnReason, llRider and
        // llMerchantTv, so a new status clears the rows an earlier status showed.
        switch (mOrderDetailEntity.getOrderStatus()) {
            // "taken" and "grabbed" both show the rider row with the rider's name. They differ
            // only in title.
            case "taken":
                titleBar.setTitle("配送员待送达");
                llReturnReason.setVisibility(View.GONE);
                llRider.setVisibility(View.VISIBLE);
                tvRiderReceiverStatus.setText("正在配送,配送员:" + mOrderDetailEntity.getRiderInfo().getName());
                llMerchantTv.setVisibility(View.GONE);
                break;
            // Status "8" gets the same layout as self-pickup under "received": only tv2 is
            // visible, carrying the pickup label that onClick maps to "arrived".
            case "8":
                titleBar.setTitle("等待自提");
                llReturnReason.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("确认自提");
                break;
            // The rider row appears only for "xfxDelivery". When the mode is empty, this branch
            // leaves llRider as it was.
            case "arrived":
                titleBar.setTitle("待评价");
                llReturnReason.setVisibility(View.GONE);
                if (XfxPhoneUtils.checkIsNotNull(mOrderDetailEntity.getDeliveryMode())) {
                    if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                        llRider.setVisibility(View.VISIBLE);
                        tvRiderStatus.setText("配送员已送达");
                        tvRiderReceiverStatus.setText("已送达,配送员:" + mOrderDetailEntity.getRiderInfo().getName());
                    } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                        llRider.setVisibility(View.GONE);
                    } else {
                        llRider.setVisibility(View.GONE);
                    }
                }
                llMerchantTv.setVisibility(View.GONE);
                break;
            // The only status that shows both refund buttons. The customer's refund reason appears
            // above them.
            case "refunding":
                titleBar.setTitle("退款申请中");
                llReturnReason.setVisibility(View.VISIBLE);
                tvReturnReason.setText(mOrderDetailEntity.getRefundReason());
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("拒绝退款");
                tv2.setText("同意退款");
                break;
            case "refunded":
                titleBar.setTitle("退款成功");
                llReturnReason.setVisibility(View.VISIBLE);
                tvReturnReason.setText(mOrderDetailEntity.getRefundReason());
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.GONE);
                break;
            case "mertRefunded":
                titleBar.setTitle("同意退款");
                llReturnReason.setVisibility(View.VISIBLE);
                tvReturnReason.setText(mOrderDetailEntity.getRefundReason());
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.GONE);
                break;
            case "grabbed":
                titleBar.setTitle("配送员已接单");
                llReturnReason.setVisibility(View.GONE);
                llRider.setVisibility(View.VISIBLE);
                tvRiderReceiverStatus.setText("正在配送,配送员:" + mOrderDetailEntity.getRiderInfo().getName());
                llMerchantTv.setVisibility(View.GONE);
                break;
            // Shows both order buttons. Their labels are the exact strings that the tv1 and tv2
            // cases in onClick match.
            case "paid":
                titleBar.setTitle("用户已付款");
                llReturnReason.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("拒单");
                tv2.setText("接单");
                break;
            case "rejected":
                titleBar.setTitle("已拒绝接单");
                llReturnReason.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.GONE);
                break;
            // Hides both buttons and their row, so the tv2 text set here is never visible.
            case "reviewed":
                titleBar.setTitle("已评价");
                llReturnReason.setVisibility(View.GONE);
                if (XfxPhoneUtils.checkIsNotNull(mOrderDetailEntity.getDeliveryMode())) {
                    if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                        llRider.setVisibility(View.VISIBLE);
                        tvRiderStatus.setText("配送员已送达");
                        tvRiderReceiverStatus.setText("已送达,配送员:" + mOrderDetailEntity.getRiderInfo().getName());
                    } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                        llRider.setVisibility(View.GONE);
                    } else {
                        llRider.setVisibility(View.GONE);
                    }
                }
                llMerchantTv.setVisibility(View.GONE);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv2.setText("查看评价");
                break;
            // These two statuses share one layout, which depends on delivery mode. "xfxDelivery"
            // shows no actions. "shopGive" shows only the delivery-confirm button. Any other
            // non-empty mode shows only the pickup-confirm button. An empty mode changes none of
            // these views.
            case "received":
            case "riderCancel"://配送员取消单，商家接单状态
                if (XfxPhoneUtils.checkIsNotNull(mOrderDetailEntity.getDeliveryMode())) {
                    if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                        titleBar.setTitle("等待配送员接单");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.GONE);
                    } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                        titleBar.setTitle("等待送达");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("确认送达");
                    } else {
                        titleBar.setTitle("等待自提");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("确认自提");
                    }
                }

                break;
            // First shows the refund reason with no actions. When the delivery mode is non-empty,
            // the block below replaces the title and rows with the same layout as "received".
            case "noRefunded":
                titleBar.setTitle("拒绝退款");
                llReturnReason.setVisibility(View.VISIBLE);
                tvReturnReason.setText(mOrderDetailEntity.getRefundReason());
                llRider.setVisibility(View.GONE);
                llMerchantTv.setVisibility(View.GONE);

                if (XfxPhoneUtils.checkIsNotNull(mOrderDetailEntity.getDeliveryMode())) {
                    if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                        titleBar.setTitle("等待配送员接单");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.GONE);
                    } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                        titleBar.setTitle("等待送达");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("确认送达");
                    } else {
                        titleBar.setTitle("等待自提");
                        llReturnReason.setVisibility(View.GONE);
                        llRider.setVisibility(View.GONE);
                        llMerchantTv.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("确认自提");
                    }
                }
                break;
            // An unknown status changes nothing in this switch, so the title and buttons from an
            // earlier response stay in place.
            default:
                break;
        }
        // Runs after the status switch, so its settings win. For example, "taken" makes llRider
        // visible, but a self-pickup mode hides it again here. Nothing in this block runs when the
        // mode is empty.
        if (checkIsNotNull(mOrderDetailEntity.getDeliveryMode())) {

            // Both delivery modes use the same icon and the same delivery-time and arrival-time
            // rows. Only the mode label set further down differs.
            if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery") || mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {

                if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                    imgOrderType.setImageResource(R.mipmap.icon_wai);
                    llPeisongTime.setVisibility(View.VISIBLE);
                    if (mOrderDetailEntity.isPreOrder()) {
                        // A pre-order puts a pre-order prefix and a line break before the delivery
                        // time.
                        tvPeisongTime.setText("预订单" + "\n" + mOrderDetailEntity.getDeliveryTime());
                        tvArriveTime.setText("约" + mOrderDetailEntity.getRiderArrivedDate());
                    } else {
                        tvPeisongTime.setText(mOrderDetailEntity.getDeliveryTime());
                        tvArriveTime.setText("约" + mOrderDetailEntity.getRiderArrivedDate());
                    }
                } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                    imgOrderType.setImageResource(R.mipmap.icon_wai);
                    llPeisongTime.setVisibility(View.VISIBLE);
                    if (mOrderDetailEntity.isPreOrder()) {
                        tvPeisongTime.setText("预订单" + "\n" + mOrderDetailEntity.getDeliveryTime());
                        tvArriveTime.setText("约" + mOrderDetailEntity.getRiderArrivedDate());
                    } else {
                        tvPeisongTime.setText(mOrderDetailEntity.getDeliveryTime());
                        tvArriveTime.setText("约" + mOrderDetailEntity.getRiderArrivedDate());
                    }
                }
                // Floor name and floor layer are prepended only when checkIsNotNull accepts both.
                // For example, "B", "3" and "Room 1" give "B3Room 1", then a new line with the
                // contact and phone. If the address is null, the previous text stays.
                if (mOrderDetailEntity.getReceAddr() != null) {
                    if (checkIsNotNull(mOrderDetailEntity.getReceAddr().getFloorName()) && checkIsNotNull(mOrderDetailEntity.getReceAddr().getFloorLayer())) {
                        tvAddress.setText(mOrderDetailEntity.getReceAddr().getFloorName() + mOrderDetailEntity.getReceAddr().getFloorLayer() + mOrderDetailEntity.getReceAddr().getLocation() + "\n" + mOrderDetailEntity.getReceAddr().getContractor() + " " + mOrderDetailEntity.getReceAddr().getPhone());
                    } else {
                        tvAddress.setText(mOrderDetailEntity.getReceAddr().getLocation() + "\n" + mOrderDetailEntity.getReceAddr().getContractor() + " " + mOrderDetailEntity.getReceAddr().getPhone());
                    }
                }
                if (mOrderDetailEntity.getDeliveryMode().equals("xfxDelivery")) {
                    tvDeliveryMode.setText("蜂侠配送");
                } else if (mOrderDetailEntity.getDeliveryMode().equals("shopGive")) {
                    tvDeliveryMode.setText("商家配送");
                }

            } else {//自提
                // Any mode other than the two delivery modes counts as self-pickup. It hides the
                // delivery-time and rider rows and retitles the shared labels for pickup
                // information.
                llPeisongTime.setVisibility(View.GONE);
                llRider.setVisibility(View.GONE);
                imgOrderType.setImageResource(R.mipmap.icon_zi);
                tvDeliveryModeTitle.setText("自提信息");
                tvDeliveryMode.setText("自提");
                tvArriveTimeTitle.setText("自提时间");
                tvAddressTitle.setText("自提信息");
                if (mOrderDetailEntity.getSelfTakeInfo() != null) {
                    if (mOrderDetailEntity.isPreOrder()) {
                        // A pre-order puts the same pre-order prefix and line break before the
                        // pickup time as the delivery branch does.
                        tvArriveTime.setText("预订单" + "\n" + mOrderDetailEntity.getSelfTakeInfo().getTakeTime());
                    } else {
                        tvArriveTime.setText(mOrderDetailEntity.getSelfTakeInfo().getTakeTime());
                    }
                    // The table-number prefix appears only when checkIsNotNull accepts the table
                    // number. Otherwise the text starts with an empty line, then the pickup
                    // person's name and phone.
                    tvAddress.setText((checkIsNotNull(mOrderDetailEntity.getSelfTakeInfo().getTableNum()) ? "餐桌号:" + mOrderDetailEntity.getSelfTakeInfo().getTableNum() : "") + "\n" + mOrderDetailEntity.getSelfTakeInfo().getPersonName() + " " + mOrderDetailEntity.getSelfTakeInfo().getPhone());
                }
            }
        }
    }
}
