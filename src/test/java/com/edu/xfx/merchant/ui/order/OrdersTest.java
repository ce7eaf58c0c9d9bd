/*
 * Robolectric tests of the orders tab in MainActivity and of OrderDetailActivity, run against the
 * StubServer's shop data. The tab's OrderFragment holds one child fragment per list: new orders
 * (index 0), arrived (1) and refunds (2). page() finds them and list() returns each one's
 * RecyclerView. Tests tap card or detail buttons and wait for the server-driven reload; some first
 * edit StubServer.data() to create an edge case. Printing tests install the printer service and
 * save a Bluetooth address in Hawk so the main screen connects, then read what the service
 * received through printed().
 */
package com.edu.xfx.merchant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.bottom.OrderFragment;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab's lists and cards, an order's detail, and printing an order's receipt. */
public class OrdersTest extends ServerTestCase {

    /**
     * main is set by openNewOrders and detail by open() or next(); the helpers page, list, title
     * and text(int) read from them, so those helpers need the matching screen to have been opened
     * first.
     */
    private MainActivity main;
    private OrderDetailActivity detail;

    @Before
    public void loggedIn() {
        noPrinterNoPush();
        login();
    }

    @Test
    public void theTabsListOrdersByStatusAndLoadMorePages() {
        RecyclerView newOrders = openNewOrders();
        View first = row(newOrders, 0);
        // A card shows its pickup number and the order's school name separated by two spaces; when
        // the school is gone, only the number remains.
        assertEquals("#1  浙江大学紫金港校区", text(first, R.id.tv_today_num));
        assertEquals("用户已付款", text(first, R.id.tv_status));
        assertEquals("¥4.00", text(first, R.id.tv_delivery_price));
        click(first.findViewById(R.id.tv_student_phone));
        assertEquals("确定拨打用户电话?", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        // Confirming the popup starts a dial activity with a tel: URI built from the student's
        // phone.
        assertEquals("tel:13912345678", shadowOf(main).getNextStartedActivity().getDataString());

        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.smart_refresh);
        // autoLoadMore requests page 2 and returns true while paging is open. The data holds 11
        // new orders and a page holds 10, so page 2 brings 1 order (11 in total). A page shorter
        // than 10 closes paging, so the next call returns false.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        assertFalse("a short page ends paging", refresh.autoLoadMore());

        click(main.findViewById(R.id.tv_tab2));
        RecyclerView arrived = list(1);
        waitUntil(() -> arrived.getAdapter().getItemCount() == 3);
        assertEquals("待评价", text(row(arrived, 0), R.id.tv_status));
        // Opening the arrived list sets the push badge to 3, the same count as that list's rows.
        assertEquals(3, MobPush.getBadgeCounts());
        click(main.findViewById(R.id.tv_tab3));
        RecyclerView refunds = list(2);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 4);
        assertEquals("地址填错了", text(row(refunds, 0), R.id.tv_return_reason));
        click(main.findViewById(R.id.tv_tab1));
        // Going back to the tab reloads only page 1, giving 10 rows rather than 11 or 21, and
        // paging opens again.
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 10); // page 1 again, page 2 not added twice
        assertTrue("paging starts over", refresh.autoLoadMore());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
    }

    @Test
    public void acceptingAndConfirmedRejectingFromTheCards() {
        // Order index 1 loses its pickup data, so its card has no phone to dial and tapping the
        // phone shows no popup.
        orders().get(1).getAsJsonObject().remove("selfTakeInfo");
        modeAndSchoolGone(2);
        RecyclerView newOrders = openNewOrders();
        // Order index 2 has no school now, so its card shows only "#3", without the school name
        // seen in the first test.
        assertEquals("#3", text(row(newOrders, 2), R.id.tv_today_num));
        click(row(newOrders, 1).findViewById(R.id.tv_student_phone)); // no pickup data: nothing to dial
        assertNull(latestPopup());
        // tv2 accepts the order; the card's status changes once the list reloads.
        click(row(newOrders, 0).findViewById(R.id.tv2));
        waitUntil(() -> "等待配送员接单".equals(text(row(newOrders, 0), R.id.tv_status)));
        // Row 1 has no pickup data, so its name must show empty even though its recycled view held
        // another card's name.
        assertEquals("", text(row(newOrders, 1), R.id.tv_student_name)); // on a view another card had

        // tv1 rejects only after a confirmation popup. The rejected order leaves the new list, so
        // row 1 then shows the order that was "#3", and the refunds list grows from 4 to 5 with it
        // on top.
        click(row(newOrders, 1).findViewById(R.id.tv1));
        assertEquals("确认拒绝接单？", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitUntil(() -> text(row(newOrders, 1), R.id.tv_today_num).startsWith("#3"));
        click(main.findViewById(R.id.tv_tab3));
        RecyclerView refunds = list(2);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 5);
        assertEquals("已拒绝接单", text(row(refunds, 0), R.id.tv_status));
    }

    @Test
    public void deliveriesConfirmedAndRefundsAgreedFromTheCards() {
        RecyclerView newOrders = openNewOrders();
        // On row 3 the action button confirms delivery; after that the order leaves the list and
        // row 3 shows the following order, "#5".
        assertEquals("确认送达", text(row(newOrders, 3), R.id.tv2));
        click(row(newOrders, 3).findViewById(R.id.tv2));
        waitUntil(() -> text(row(newOrders, 3), R.id.tv_today_num).startsWith("#5"));

        click(main.findViewById(R.id.tv_tab3));
        RecyclerView refunds = list(2);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 4);
        assertEquals("同意退款", text(row(refunds, 0), R.id.tv2));
        // Agreeing on the first refund changes that card's status to the agreed state once the
        // list reloads.
        click(row(refunds, 0).findViewById(R.id.tv2));
        waitUntil(() -> "同意退款".equals(text(row(refunds, 0), R.id.tv_status)));
    }

    @Test
    public void anActionOnALaterPageReloadsTheFirstPage() {
        RecyclerView newOrders = openNewOrders();
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        // Row 10 is the only page-2 order. Acting on it reloads only page 1 (10 rows), so paging
        // starts over, and loading page 2 again shows the order with its new status.
        click(row(newOrders, 10).findViewById(R.id.tv2));
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        assertEquals("等待配送员接单", text(row(newOrders, 10), R.id.tv_status));
    }

    @Test
    public void aCardOpensItsDetailAndAChangeThereReloadsTheList() {
        RecyclerView newOrders = openNewOrders();
        row(newOrders, 2).performClick();
        // peek leaves the start recorded for next() to take, while the intent is kept here for
        // receiveResult below.
        Intent open = shadowOf(main).peekNextStartedActivity();
        detail = next(main, OrderDetailActivity.class);
        assertEquals("o3", open.getStringExtra("orderId"));
        waitUntil(() -> "接单".equals(text(detail.findViewById(android.R.id.content), R.id.tv2)));
        click(detail.findViewById(R.id.tv2));
        // The detail screen sets RESULT_OK after a change. Handing that result to main makes the
        // list reload and show the new status.
        waitUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        waitUntil(() -> "等待送达".equals(text(row(newOrders, 2), R.id.tv_status)));
    }

    @Test
    public void aStaleCardShowsTheServersMessage() {
        RecyclerView newOrders = openNewOrders();
        // meanwhile the order is accepted on another device
        LinkedHashMap<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("id", "o1");
        accepted.put("orderStatus", "received");
        new CustomRequest().build().create(ApiService.class).orderManager(accepted).blockingFirst();
        click(row(newOrders, 0).findViewById(R.id.tv2));
        waitForToast("订单状态已变化,请刷新后重试");
        // An empty queue of started activities shows the error did not send the app to another
        // screen such as the login screen.
        assertNull("still logged in", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void printingACardSendsTheReceiptToTheConnectedPrinter() {
        installPrinterService();
        // With this address saved under the printer key, MainActivity connects on launch, and
        // ConnectUtils.ISCONNECT turns true once the link is up.
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "00:11:22:33:44:55");
        RecyclerView newOrders = openNewOrders();
        waitUntil(() -> ConnectUtils.ISCONNECT);
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        // printed() returns everything the printer service has received; once the pickup number
        // shows up, the whole receipt is checked line by line.
        waitUntil(() -> printed().contains("取餐号#1"));
        String receipt = printed();
        for (String line : new String[]{"浙江大学紫金港校区", "乐享外卖", "蜂侠小厨", "备注:少放辣", "宫保鸡丁饭(微辣)",
                "x1", "￥18.0", "配送费:￥4.0(含1.0元平台补贴)", "店铺优惠:-￥3.0", "实付:￥19.0",
                "西区1舍3层312室张同学\n13912345678"}) {
            assertTrue(line + " in\n" + receipt, receipt.contains(line));
        }
    }

    @Test
    public void withoutAPrinterTheServerPrintsOnTheCloudPrinterOrAsksToBindOne() {
        RecyclerView newOrders = openNewOrders();
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        // With no Bluetooth printer and no cloud printer, the tap shows a toast and opens the
        // printer settings. After a cloud printer is bound through the API, the same tap has the
        // server print.
        waitForToast("请先绑定打印机");
        next(main, PrinterActivity.class);

        LinkedHashMap<String, Object> printer = new LinkedHashMap<>();
        printer.put("name", "1号打印机");
        printer.put("type", "feie");
        printer.put("sn", "918500001");
        new CustomRequest().build().create(ApiService.class).printerAddWiFi(printer).blockingFirst();
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        waitForToast("打印成功");
    }

    @Test
    public void showsTheOrderAndDialsTheRider() {
        open("o7", "配送员已接单");
        assertEquals("#7  浙江大学紫金港校区", text(R.id.tv_today_num));
        assertEquals("正在配送,配送员:刘骑士", text(R.id.tv_rider_receiver_status));
        assertEquals("蜂侠配送", text(R.id.tv_delivery_mode));
        // Only the time part is compared, since the date in this field differs from day to day.
        assertTrue(text(R.id.tv_peisong_time).endsWith(" 10:50"));
        assertEquals("约11:10", text(R.id.tv_arrive_time));
        assertEquals("西区2舍1层105室\n吴同学 13544445555", text(R.id.tv_address));
        assertEquals("微信支付", text(R.id.tv_pay_mode));
        assertEquals("¥3.00", text(R.id.tv_delivery_price));
        assertEquals("¥22.00", text(R.id.tv_pay_price));
        View goods = row(detail.findViewById(R.id.rv_product), 0);
        assertEquals("宫保鸡丁饭", text(goods, R.id.tv_name));
        assertEquals("中辣", text(goods, R.id.tv_attribute_name));
        assertEquals("¥18.00", text(goods, R.id.tv_price));

        click(detail.findViewById(R.id.ll_rider));
        assertEquals("确定拨打蜂侠骑士电话?", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700007777", dial.getDataString());
    }

    @Test
    public void acceptingThenConfirmingTheDelivery() {
        open("o3", "用户已付款");
        click(detail.findViewById(R.id.tv2));
        // The title shows the order's status. After accepting, tv1 is hidden and tv2 becomes the
        // delivery confirmation.
        waitUntil(() -> "等待送达".equals(title()));
        assertEquals("确认送达", text(R.id.tv2));
        assertEquals(View.GONE, detail.findViewById(R.id.tv1).getVisibility());
        click(detail.findViewById(R.id.tv2));
        waitUntil(() -> "待评价".equals(title()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_merchant_tv).getVisibility());
        // The screen sets RESULT_OK after a change, which is the code a list screen reloads on.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aConfirmedRejectAndARefusedRefund() {
        // Order index 0 loses its mode and school, so the detail shows "#1" without a school name.
        modeAndSchoolGone(0);
        open("o1", "用户已付款");
        assertEquals("#1", text(R.id.tv_today_num));
        click(detail.findViewById(R.id.tv1));
        assertEquals("确认拒绝接单？", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitUntil(() -> "已拒绝接单".equals(title()));

        // A second open() replaces detail with a new screen. On a refund request tv1 refuses the
        // refund, returning the order to waiting for a rider.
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
        // An unknown order id gets the server's own error message as a toast.
        waitForToast("订单不存在");
    }

    @Test
    public void aSelfPickupShowsAndPrintsItsPickupData() {
        installPrinterService();
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "00:11:22:33:44:55");
        // MainActivity is launched only so that the saved printer connects before the detail
        // screen prints.
        launch(MainActivity.class, null);
        waitUntil(() -> ConnectUtils.ISCONNECT);
        open("o6", "等待自提");
        assertEquals("自提", text(R.id.tv_delivery_mode));
        assertEquals("自提时间", text(R.id.tv_arrive_time_title));
        assertEquals("餐桌号:A12\n周同学 13533334444", text(R.id.tv_address));
        // The tableware row is hidden for self-pickup, and the title bar's right view offers
        // printing.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_tableware).getVisibility());
        assertEquals("确认自提", text(R.id.tv2));
        TextView print = detail.<TitleBar>findViewById(R.id.title_bar).getRightView();
        assertEquals("打印订单", print.getText().toString());
        click(print);
        waitUntil(() -> !PosprinterService.getSentData().isEmpty());
        String receipt = printed();
        for (String line : new String[]{"浙江工业大学屏峰校区", "取餐号#6", "6乐享自提", "珍珠奶茶(大杯-全糖-常温)",
                "x2", "￥24.0", "实付:￥24.0", "餐桌号:A12", "周同学  13533334444", "自提时间:"}) {
            assertTrue(line + " in\n" + receipt, receipt.contains(line));
        }
    }

    private static JsonArray orders() {
        // Returns the live array behind the server's first shop, so edits made before a screen
        // loads change what the server answers.
        return StubServer.data().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("orders");
    }

    /** The order keeps no delivery mode, and its school is none the shop serves now. */
    private static void modeAndSchoolGone(int index) {
        // Removing deliveryMode and pointing eduAgencyId at "s103" leaves the order with no mode
        // and with a school the shop does not serve.
        JsonObject order = orders().get(index).getAsJsonObject();
        order.remove("deliveryMode");
        order.addProperty("eduAgencyId", "s103");
    }

    /** Opens the main screen and waits for the first page of new orders (11 in the data file). */
    private RecyclerView openNewOrders() {
        main = launch(MainActivity.class, null);
        RecyclerView list = list(0);
        // Waits for the first page only: 10 of the 11 new orders.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    private Fragment page(int type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                // type indexes the child fragment list of the first OrderFragment found; an
                // AssertionError follows if the tab is missing.
                return fragment.getChildFragmentManager().getFragments().get(type);
            }
        }
        throw new AssertionError("no orders tab");
    }

    private RecyclerView list(int type) {
        return page(type).getView().findViewById(R.id.rv);
    }

    private void open(String orderId, String status) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        detail = launch(OrderDetailActivity.class, extras);
        // Waiting on the title makes sure the order has loaded before the caller reads any fields.
        waitUntil(() -> status.equals(title()));
    }

    /** The title bar's middle view, where the screen shows the order's status. */
    private String title() {
        ViewGroup titleBar = detail.findViewById(R.id.title_bar);
        // Relies on the title bar keeping its title at child index 1, between the left and right
        // views.
        return ((TextView) titleBar.getChildAt(1)).getText().toString();
    }

    private String text(int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
