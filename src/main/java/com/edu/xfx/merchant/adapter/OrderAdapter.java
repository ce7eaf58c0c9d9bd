/*
 * Binds one merchant order to a row of the order list. The row shows a header with the order
 * number and the matching agency name, then delivery or self-pickup contact details, then the
 * price lines and a nested product list. A status switch picks the status label, which panels
 * show, and the text of the two action buttons. Clicks are not handled here but passed to two
 * optional callbacks, set through setOnProductListener and setTvClickListener. Each handler reads
 * its field at tap time, so a callback set after binding still takes effect, and a missing one
 * makes the tap do nothing. Phone taps go to XfxPhoneUtils.callPhone with a prompt text.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<BaseOrderEntity.DataBean, BaseViewHolder> {


    /**
     * Receives taps anywhere in an order's nested product list. It is null until
     * setOnProductListener is called, and every use is null-checked.
     */
    private ProductOnClickListener productOnClickListener;
    /**
     * Receives the taps on the two action buttons and the print button. While it is null, because
     * setTvClickListener was never called, those taps are ignored.
     */
    private TvOnClickListener tvOnClickListener;

    public void setOnProductListener(ProductOnClickListener listener) {
        productOnClickListener = listener;
    }

    /**
     * Implemented by the owner of the list to react to a product tap; it is handed the outer
     * order, not the tapped product.
     */
    public interface ProductOnClickListener {

        /**
         * pos is the order row's adapter position at tap time, and bean is the whole order bound
         * to that row.
         */
        void setProductOnClickListener(int pos, BaseOrderEntity.DataBean bean);

    }

    public void setTvClickListener(TvOnClickListener listener) {
        tvOnClickListener = listener;
    }

    /**
     * One method per row button. Each passes the button's current label, which is how a receiver
     * tells which action a shared button stands for in the current status.
     */
    public interface TvOnClickListener {

        /**
         * Left button; the binding below labels it 拒单 for paid orders or 拒绝退款 for refunding ones.
         */
        void setTv1OnClickListener(int pos, BaseOrderEntity.DataBean bean, String text);

        /**
         * Right button; the binding labels it 接单, 同意退款, 确认送达 or 确认自提, depending on status and
         * delivery mode.
         */
        void setTv2OnClickListener(int pos, BaseOrderEntity.DataBean bean, String text);

        /**
         * The text passed is the print button's layout text, since binding never sets it.
         */
        void setPrinterOnClickListener(int pos, BaseOrderEntity.DataBean bean, String text);

    }

    /**
     * Every row inflates item_order, and the given list becomes the adapter's data.
     */
    public OrderAdapter(List<BaseOrderEntity.DataBean> list) {
        super(R.layout.item_order, list);
    }

    /**
     * Called by BaseQuickAdapter for each row it shows, including rows recycled from another
     * order, so the sections below set text and visibility again for the cases they handle.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseOrderEntity.DataBean entity) {
        TextView tv_today_num = baseViewHolder.getView(R.id.tv_today_num);//流水号 机构名称
        TextView tv_pre_order = baseViewHolder.getView(R.id.tv_pre_order);//是否预定单
        TextView tv_return_reason = baseViewHolder.getView(R.id.tv_return_reason);//退单理由内容
        LinearLayout ll_return_reason = baseViewHolder.getView(R.id.ll_return_reason);//退单理由
        TextView tv_status = baseViewHolder.getView(R.id.tv_status);//订单状态
        TextView tv_peisong_time = baseViewHolder.getView(R.id.tv_peisong_time);//平台派送时间
        LinearLayout ll_peisong_time = baseViewHolder.getView(R.id.ll_peisong_time);//平台派送时间
        LinearLayout ll_arrive_time = baseViewHolder.getView(R.id.ll_arrive_time);//约配送员到达时间
        TextView tv_arrive_time = baseViewHolder.getView(R.id.tv_arrive_time);//约配送员到达时间
        ImageView img_order_type = baseViewHolder.getView(R.id.img_order_type);//外卖单 / 自取单 图标
        TextView tv_student_name = baseViewHolder.getView(R.id.tv_student_name);//外卖显示联系人 自提显示取餐人
        TextView tv_student_address = baseViewHolder.getView(R.id.tv_student_address);//地址
        TextView tv_student_phone = baseViewHolder.getView(R.id.tv_student_phone);//电话
        LinearLayout ll_note = baseViewHolder.getView(R.id.ll_note);//备注
        TextView tv_note = baseViewHolder.getView(R.id.tv_note);//备注内容
        TextView tv_product_num = baseViewHolder.getView(R.id.tv_product_num);//商品(*件)
        RecyclerView rv_sub = baseViewHolder.getView(R.id.rv_sub);//商品列表
        TextView tv_package_price = baseViewHolder.getView(R.id.tv_package_price);//餐盒费
        TextView tv_delivery_price = baseViewHolder.getView(R.id.tv_delivery_price);//配送费
        TextView tv_butie_delivery_price = baseViewHolder.getView(R.id.tv_butie_delivery_price);//(含*元平台补贴)
        TextView tv_coupons_type = baseViewHolder.getView(R.id.tv_coupons_type);//优惠券 类型
        TextView tv_discount_price = baseViewHolder.getView(R.id.tv_discount_price);//优惠券价格
        TextView tv_payment = baseViewHolder.getView(R.id.tv_payment);//顾客实付
        TextView tv_shop_in_come = baseViewHolder.getView(R.id.tv_shop_in_come);//商户收入
        TextView tv_rider_status = baseViewHolder.getView(R.id.tv_rider_status);//接收状态
        TextView tv_rider_receiver_status = baseViewHolder.getView(R.id.tv_rider_receiver_status);//接收状态
        TextView tv_rider_phone = baseViewHolder.getView(R.id.tv_rider_phone);//配送员电话
        LinearLayout ll_rider = baseViewHolder.getView(R.id.ll_rider);//配送员信息
        SuperTextView tv_action_1 = baseViewHolder.getView(R.id.tv1);//拒单 拒绝退款
        SuperTextView tv_action_2 = baseViewHolder.getView(R.id.tv2);//接单 同意退款 确认送达 确认自提
        SuperTextView tv_printer_order = baseViewHolder.getView(R.id.tv_printer_order);//打印订单
        LinearLayout ll_merchant_tv = baseViewHolder.getView(R.id.ll_merchant_tv);//商家操作按钮


        /**
         * 订单号 + 所属机构名称
         */
        if (entity.getShop().getEduAgencyEOSet() != null && entity.getShop().getEduAgencyEOSet().size() > 0) {
            // If no agency id in the shop's set matches, the header shows the order number alone.
            String eduAgencyId = entity.getEduAgencyId();
            // The plain order number is written first and only overwritten on an agency match. For
            // example, order 1024 whose eduAgencyId equals the id of an entry named X shows "#1024
            // X". The first match wins because of the break.
            tv_today_num.setText("#" + entity.getOrderNo());
            for (int i = 0; i < entity.getShop().getEduAgencyEOSet().size(); i++) {
                if (eduAgencyId != null && eduAgencyId.equals(entity.getShop().getEduAgencyEOSet().get(i).getId())) {
                    tv_today_num.setText("#" + entity.getOrderNo() + "  " + entity.getShop().getEduAgencyEOSet().get(i).getName());
                    break;
                }
            }
        } else {
            tv_today_num.setText("#" + entity.getOrderNo());
        }

        /**
         * 优惠券类型 店铺优惠券 / 平台优惠券
         */

        if ((entity.getCouponPrice() != 0 && entity.isShopCoupon())) {
            // The shop label needs both a nonzero coupon price and the shop flag. A zero coupon
            // price shows 平台优惠券 even when isShopCoupon is true.
            tv_coupons_type.setText("店铺优惠券");
        } else {
            tv_coupons_type.setText("平台优惠券");
        }
        /**
         * 配送单 - 平台配送单
         * 自取单 - 到店自取
         */
        if (!"xfxDelivery".equals(entity.getDeliveryMode()) && !"shopGive".equals(entity.getDeliveryMode())) {
            // Any mode other than xfxDelivery or shopGive, or none, is handled as self-pickup, so
            // the delivery and rider-arrival times are hidden.
            ll_peisong_time.setVisibility(View.GONE);
            ll_arrive_time.setVisibility(View.GONE);
            // The pre-order badge follows isPreOrder the same way in both mode branches.
            if (entity.isPreOrder()) {
                tv_pre_order.setVisibility(View.VISIBLE);
            } else {
                tv_pre_order.setVisibility(View.GONE);
            }
        } else {
            ll_peisong_time.setVisibility(View.VISIBLE);
            if (entity.isPreOrder()) {
                tv_pre_order.setVisibility(View.VISIBLE);
            } else {
                tv_pre_order.setVisibility(View.GONE);
            }
            ll_peisong_time.setVisibility(View.VISIBLE);
            // The delivery time and rider arrival date are shown as the strings they arrive as;
            // only the arrival date gets the 约 prefix.
            tv_peisong_time.setText(entity.getDeliveryTime());
            ll_arrive_time.setVisibility(View.VISIBLE);
            tv_arrive_time.setText("约" + entity.getRiderArrivedDate());
        }
        // The two delivery modes take the contact and address from receAddr. All other modes take
        // the person, optional table number and pickup time from selfTakeInfo. Both texts are
        // cleared first, so a recycled row shows no earlier customer's where the order has none.
        tv_student_name.setText("");
        tv_student_address.setText("");
        // When the delivery mode fails checkIsNotNull, neither branch runs, so the name and
        // address texts stay empty.
        if (XfxPhoneUtils.checkIsNotNull(entity.getDeliveryMode())) {
            if (entity.getDeliveryMode().equals("xfxDelivery") || entity.getDeliveryMode().equals("shopGive")) {
                img_order_type.setImageResource(R.mipmap.icon_wai);
                if (entity.getReceAddr() != null) {
                    tv_student_name.setText(entity.getReceAddr().getContractor());
                    // Building and floor are prepended only when both pass checkIsNotNull, and the
                    // three parts are joined with no separator. For example, floor name "B", layer
                    // "2" and location "201" give "B2201". Otherwise only the location shows.
                    if (XfxPhoneUtils.checkIsNotNull(entity.getReceAddr().getFloorName()) && XfxPhoneUtils.checkIsNotNull(entity.getReceAddr().getFloorLayer())) {
                        tv_student_address.setText(entity.getReceAddr().getFloorName() + entity.getReceAddr().getFloorLayer() + entity.getReceAddr().getLocation());
                    } else {
                        tv_student_address.setText(entity.getReceAddr().getLocation());
                    }
                }
            } else {
                img_order_type.setImageResource(R.mipmap.icon_zi);
                if (entity.getSelfTakeInfo() != null) {
                    // A table number that passes checkIsNotNull is appended after the name as "
                    // 餐桌号:" plus the number. The address line is reused for the pickup time.
                    tv_student_name.setText(entity.getSelfTakeInfo().getPersonName() + (XfxPhoneUtils.checkIsNotNull(entity.getSelfTakeInfo().getTableNum()) ? "  餐桌号:" + entity.getSelfTakeInfo().getTableNum() : ""));
                    tv_student_address.setText("自提时间: " + entity.getSelfTakeInfo().getTakeTime());
                }
            }
        }
        // Remarks that fail checkIsNotNull hide the notes panel without clearing tv_note.
        if (XfxPhoneUtils.checkIsNotNull(entity.getRemarks())) {
            tv_note.setText(entity.getRemarks());
            ll_note.setVisibility(View.VISIBLE);
        } else {
            ll_note.setVisibility(View.GONE);
        }

        // The count is the number of entries in the item list, not the sum of their quantities.
        tv_product_num.setText("商品(" + entity.getItemList().size() + "件)");
        // Amounts are formatted to two decimals with String.format, so 3.5 shows as ¥3.50.
        tv_package_price.setText("¥" + String.format("%.2f", entity.getTotalBoxPrice()));
        // With a positive rider subsidy, the fee line shows express fee plus subsidy; for example,
        // 3.5 and 2 give ¥5.50. The subsidy note then shows the subsidy unformatted. Otherwise the
        // note is hidden and the fee is the express fee alone.
        if (entity.getRiderSubsidy() > 0) {
            tv_delivery_price.setText("¥" + String.format("%.2f", entity.getExpressFee() + entity.getRiderSubsidy()));
            tv_butie_delivery_price.setVisibility(View.VISIBLE);
            tv_butie_delivery_price.setText("(含" + entity.getRiderSubsidy() + "元平台补贴)");
        } else {
            tv_butie_delivery_price.setVisibility(View.GONE);
            tv_delivery_price.setText("¥" + String.format("%.2f", entity.getExpressFee()));
        }
        // The coupon amount is always shown negated, so an order with a zero coupon price reads
        // -¥0.00.
        tv_discount_price.setText("-¥" + String.format("%.2f", entity.getCouponPrice()));
        tv_payment.setText("顾客实付:¥" + String.format("%.2f", entity.getPayment()));
        tv_shop_in_come.setText("¥" + String.format("%.2f", entity.getShopIncome()));
        //商品列表

        OrderSubAdapter sub = new OrderSubAdapter(entity.getItemList());

        // A fresh layout manager and product adapter are attached on every bind, replacing
        // whatever the recycled row had. The nested list therefore shows this order's items.
        rv_sub.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_sub.setAdapter(sub);
        // A tap on any product reports the outer row's position and order, not the product's
        // index. The position is read at tap time through getAdapterPosition.
        sub.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (productOnClickListener != null) {
                    //商品列表 点击
                    productOnClickListener.setProductOnClickListener(baseViewHolder.getAdapterPosition(), entity);
                }
            }
        });
        // The status must be non-null, because a switch on a String throws NullPointerException
        // for null. The cases set the status label and decide the refund-reason, rider and
        // merchant-button panels. The button labels set here are what the button callbacks later
        // pass on.
        switch (entity.getOrderStatus()) {
            // A newly paid order offers both buttons, reject and accept.
            case "paid":
                tv_status.setText("用户已付款");
                ll_return_reason.setVisibility(View.GONE);
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.VISIBLE);
                tv_action_1.setVisibility(View.VISIBLE);
                tv_action_2.setVisibility(View.VISIBLE);
                tv_action_1.setText("拒单");
                tv_action_2.setText("接单");
                break;
            // A rejected order hides all three panels, leaving only the status label.
            case "rejected":
                tv_status.setText("已拒绝接单");
                ll_return_reason.setVisibility(View.GONE);
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            // A refund request shows the customer's reason and both buttons, refuse and agree.
            case "refunding":
                tv_status.setText("退款申请中");
                ll_return_reason.setVisibility(View.VISIBLE);
                tv_return_reason.setText(entity.getRefundReason());
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.VISIBLE);
                tv_action_1.setVisibility(View.VISIBLE);
                tv_action_2.setVisibility(View.VISIBLE);
                tv_action_1.setText("拒绝退款");
                tv_action_2.setText("同意退款");
                break;
            // Both statuses show the same waiting state, chosen by delivery mode. Platform
            // delivery waits for a rider and shows no buttons. Shop delivery offers only
            // confirm-delivered, and any other mode offers only confirm-pickup. A mode failing
            // checkIsNotNull changes none of these views.
            case "received":
            case "riderCancel":
                if (XfxPhoneUtils.checkIsNotNull(entity.getDeliveryMode())) {
                    if (entity.getDeliveryMode().equals("xfxDelivery")) {
                        tv_status.setText("等待配送员接单");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.GONE);
                    } else if (entity.getDeliveryMode().equals("shopGive")) {
                        tv_status.setText("等待送达");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.VISIBLE);
                        tv_action_1.setVisibility(View.GONE);
                        tv_action_2.setVisibility(View.VISIBLE);
                        tv_action_2.setText("确认送达");
                    } else {
                        tv_status.setText("等待自提");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.VISIBLE);
                        tv_action_1.setVisibility(View.GONE);
                        tv_action_2.setVisibility(View.VISIBLE);
                        tv_action_2.setText("确认自提");
                    }
                }
                break;
            //自提
            case "8":
                tv_status.setText("等待自提");
                ll_return_reason.setVisibility(View.GONE);
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.VISIBLE);
                tv_action_1.setVisibility(View.GONE);
                tv_action_2.setVisibility(View.VISIBLE);
                tv_action_2.setText("确认自提");
                break;
            // grabbed and taken differ only in the status label. Both show the rider panel with
            // the name read from riderInfo, and neither shows merchant buttons.
            case "grabbed":
                tv_status.setText("配送员已接单");
                ll_return_reason.setVisibility(View.GONE);
                ll_rider.setVisibility(View.VISIBLE);
                tv_rider_status.setText("配送员");
                tv_rider_receiver_status.setText("正在配送,配送员:" + entity.getRiderInfo().getName());
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            case "taken":
                tv_status.setText("配送员待送达");
                ll_return_reason.setVisibility(View.GONE);
                ll_rider.setVisibility(View.VISIBLE);
                tv_rider_status.setText("配送员");
                tv_rider_receiver_status.setText("正在配送,配送员:" + entity.getRiderInfo().getName());
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            // Only platform delivery shows the rider panel with delivered text; shop delivery and
            // self-pickup hide it.
            case "arrived":
                tv_status.setText("待评价");
                ll_return_reason.setVisibility(View.GONE);
                if (XfxPhoneUtils.checkIsNotNull(entity.getDeliveryMode())) {
                    if (entity.getDeliveryMode().equals("xfxDelivery")) {
                        ll_rider.setVisibility(View.VISIBLE);
                        tv_rider_status.setText("配送员已送达");
                        tv_rider_receiver_status.setText("已送达,配送员:" + entity.getRiderInfo().getName());
                    } else if (entity.getDeliveryMode().equals("shopGive")) {
                        ll_rider.setVisibility(View.GONE);
                    } else {
                        ll_rider.setVisibility(View.GONE);
                    }
                }
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            // A completed refund shows the reason and no buttons.
            case "refunded":
                tv_status.setText("退款成功");
                ll_return_reason.setVisibility(View.VISIBLE);
                tv_return_reason.setText(entity.getRefundReason());
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            // The refund-refused view set first stays only when the delivery mode fails
            // checkIsNotNull. For any other mode it is overwritten with the same waiting state as
            // received. For example, a refused refund on a shopGive order shows 等待送达 with only the
            // confirm-delivered button.
            case "noRefunded":
                tv_status.setText("拒绝退款");
                ll_return_reason.setVisibility(View.VISIBLE);
                tv_return_reason.setText(entity.getRefundReason());
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.GONE);
                if (XfxPhoneUtils.checkIsNotNull(entity.getDeliveryMode())) {
                    if (entity.getDeliveryMode().equals("xfxDelivery")) {
                        tv_status.setText("等待配送员接单");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.GONE);
                    } else if (entity.getDeliveryMode().equals("shopGive")) {
                        tv_status.setText("等待送达");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.VISIBLE);
                        tv_action_1.setVisibility(View.GONE);
                        tv_action_2.setVisibility(View.VISIBLE);
                        tv_action_2.setText("确认送达");
                    } else {
                        tv_status.setText("等待自提");
                        ll_return_reason.setVisibility(View.GONE);
                        ll_rider.setVisibility(View.GONE);
                        ll_merchant_tv.setVisibility(View.VISIBLE);
                        tv_action_1.setVisibility(View.GONE);
                        tv_action_2.setVisibility(View.VISIBLE);
                        tv_action_2.setText("确认自提");
                    }
                }
                break;
            // A merchant-agreed refund shows the reason and no buttons.
            case "mertRefunded": //商家同意退款
                tv_status.setText("同意退款");
                ll_return_reason.setVisibility(View.VISIBLE);
                tv_return_reason.setText(entity.getRefundReason());
                ll_rider.setVisibility(View.GONE);
                ll_merchant_tv.setVisibility(View.GONE);
                break;
            // Same rider-panel rule as arrived. Both buttons are hidden, so the 查看评价 label set on
            // the right button cannot be seen while this status holds.
            case "reviewed":
                tv_status.setText("已评价");
                ll_return_reason.setVisibility(View.GONE);
                if (XfxPhoneUtils.checkIsNotNull(entity.getDeliveryMode())) {
                    if (entity.getDeliveryMode().equals("xfxDelivery")) {
                        ll_rider.setVisibility(View.VISIBLE);
                        tv_rider_status.setText("配送员已送达");
                        tv_rider_receiver_status.setText("已送达,配送员:" + entity.getRiderInfo().getName());
                    } else if (entity.getDeliveryMode().equals("shopGive")) {
                        ll_rider.setVisibility(View.GONE);
                    } else {
                        ll_rider.setVisibility(View.GONE);
                    }
                }
                ll_merchant_tv.setVisibility(View.GONE);
                tv_action_1.setVisibility(View.GONE);
                tv_action_2.setVisibility(View.GONE);
                tv_action_2.setText("查看评价");
                break;
        }
        // The phone source follows the same mode split as the contact block. A null delivery mode,
        // or an order without the address or pickup info its mode reads, dials nothing.
        tv_student_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系用户
                if (entity.getDeliveryMode() != null) {
                    if (entity.getDeliveryMode().equals("xfxDelivery") || entity.getDeliveryMode().equals("shopGive")) {
                        if (entity.getReceAddr() != null) {
                            XfxPhoneUtils.callPhone(getContext(), entity.getReceAddr().getPhone(), "确定拨打用户电话?");
                        }
                    } else if (entity.getSelfTakeInfo() != null) {
                        XfxPhoneUtils.callPhone(getContext(), entity.getSelfTakeInfo().getPhone(), "确定拨打用户电话?");
                    }
                }
            }
        });
        // The rider phone tap dials only when rider info exists; otherwise the tap does nothing.
        tv_rider_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //联系骑士
                if (entity.getRiderInfo() != null) {
                    XfxPhoneUtils.callPhone(getContext(), entity.getRiderInfo().getPhone(), "确定拨打蜂侠骑士电话?");
                }
            }
        });
        // The action and print buttons report getLayoutPosition, while the product list reports
        // getAdapterPosition. Each button passes its label text as read at tap time.
        tv_action_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvOnClickListener != null) {
                    //拒单 拒绝退款
                    tvOnClickListener.setTv1OnClickListener(baseViewHolder.getLayoutPosition(), entity, tv_action_1.getText().toString());
                }
            }
        });
        // Because the label is read when tapped, the receiver gets whichever text the status
        // switch last set on this row's right button.
        tv_action_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvOnClickListener != null) {
                    //接单 同意退款 确认送达 确认自提
                    tvOnClickListener.setTv2OnClickListener(baseViewHolder.getLayoutPosition(), entity, tv_action_2.getText().toString());
                }
            }
        });
        tv_printer_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvOnClickListener != null) {
                    //打印订单
                    tvOnClickListener.setPrinterOnClickListener(baseViewHolder.getLayoutPosition(), entity, tv_printer_order.getText().toString());
                }
            }
        });
    }
}
