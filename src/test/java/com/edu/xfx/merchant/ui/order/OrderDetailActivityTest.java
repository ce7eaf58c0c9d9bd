package com.edu.xfx.merchant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail: its fields, the status buttons and printing it. */
public class OrderDetailActivityTest extends ServerTestCase {

    private OrderDetailActivity detail;

    @Before
    public void noPrinter() {
        MobPush.reset();
        PosprinterService.reset();
        ConnectUtils.ISCONNECT = false;
        ConnectUtils.binder = null;
        login();
    }

    @Test
    public void showsTheOrderAndDialsTheRider() {
        open("o7", "配送员已接单");
        assertEquals("#7  浙江大学紫金港校区", text(R.id.tv_today_num));
        assertEquals("7号单", text(R.id.tv_order_no));
        assertEquals("正在配送,配送员:刘骑士", text(R.id.tv_rider_receiver_status));
        assertEquals("蜂侠配送", text(R.id.tv_delivery_mode));
        assertTrue(text(R.id.tv_peisong_time).endsWith(" 10:50"));
        assertEquals("约11:10", text(R.id.tv_arrive_time));
        assertEquals("西区2舍1层105室\n吴同学 13544445555", text(R.id.tv_address));
        assertEquals("微信支付", text(R.id.tv_pay_mode));
        assertEquals("1份", text(R.id.tv_tableware));
        assertEquals("¥1.00", text(R.id.tv_package_price));
        assertEquals("¥3.00", text(R.id.tv_delivery_price));
        assertEquals("¥22.00", text(R.id.tv_pay_price));
        assertEquals("¥17.10", text(R.id.tv_shop_in_come));
        View goods = row(detail.findViewById(R.id.rv_product), 0);
        assertEquals("宫保鸡丁饭", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("中辣", ((TextView) goods.findViewById(R.id.tv_attribute_name)).getText().toString());
        assertEquals("¥18.00", ((TextView) goods.findViewById(R.id.tv_price)).getText().toString());

        click(detail.findViewById(R.id.ll_rider));
        assertEquals("确定拨打蜂侠骑士电话?", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700007777", dial.getDataString());
    }

    @Test
    public void aSelfPickupShowsItsPickupData() {
        open("o6", "等待自提");
        assertEquals("自提", text(R.id.tv_delivery_mode));
        assertEquals("自提时间", text(R.id.tv_arrive_time_title));
        assertEquals("餐桌号:A12\n周同学 13533334444", text(R.id.tv_address));
        assertEquals("支付宝支付", text(R.id.tv_pay_mode));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_tableware).getVisibility());
        assertEquals("确认自提", text(R.id.tv2));
    }

    @Test
    public void acceptingThenConfirmingTheDelivery() {
        open("o3", "用户已付款");
        click(detail.findViewById(R.id.tv2));
        waitUntil(() -> "等待送达".equals(title()));
        assertEquals("确认送达", text(R.id.tv2));
        assertEquals(View.GONE, detail.findViewById(R.id.tv1).getVisibility());
        click(detail.findViewById(R.id.tv2));
        waitUntil(() -> "待评价".equals(title()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_merchant_tv).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aConfirmedRejectAndARefusedRefund() {
        open("o1", "用户已付款");
        click(detail.findViewById(R.id.tv1));
        assertEquals("确认拒绝接单？", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitUntil(() -> "已拒绝接单".equals(title()));

        open("o15", "退款申请中");
        assertEquals("地址填错了", text(R.id.tv_return_reason));
        click(detail.findViewById(R.id.tv1));
        waitUntil(() -> "等待配送员接单".equals(title()));
    }

    @Test
    public void anUnknownOrderShowsTheServersMessage() {
        Bundle extras = new Bundle();
        extras.putString("orderId", "o404");
        launch(OrderDetailActivity.class, extras);
        waitForToast("订单不存在");
    }

    @Test
    public void printingSendsThePickupReceiptToTheConnectedPrinter() {
        installPrinterService();
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "00:11:22:33:44:55");
        launch(MainActivity.class, null);
        waitUntil(() -> ConnectUtils.ISCONNECT);
        open("o6", "等待自提");
        ViewGroup titleBar = detail.findViewById(R.id.title_bar);
        TextView print = (TextView) titleBar.getChildAt(2);
        assertEquals("打印订单", print.getText().toString());
        click(print);
        waitUntil(() -> !PosprinterService.getSentData().isEmpty());
        String receipt = printed();
        for (String line : new String[]{"浙江工业大学屏峰校区", "取餐号#6", "6乐享自提", "珍珠奶茶(大杯-全糖-常温)",
                "x2", "￥24.0", "实付:￥24.0", "餐桌号:A12", "周同学  13533334444", "自提时间:"}) {
            assertTrue(line + " in\n" + receipt, receipt.contains(line));
        }
    }

    private void open(String orderId, String status) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        detail = launch(OrderDetailActivity.class, extras);
        waitUntil(() -> status.equals(title()));
    }

    private String title() {
        ViewGroup titleBar = detail.findViewById(R.id.title_bar);
        return ((TextView) titleBar.getChildAt(1)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
