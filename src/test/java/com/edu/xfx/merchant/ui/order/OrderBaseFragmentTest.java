package com.edu.xfx.merchant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: its three lists, the card buttons and printing from a card. */
public class OrderBaseFragmentTest extends ServerTestCase {

    private MainActivity main;

    @Before
    public void noPrinter() {
        MobPush.reset();
        PosprinterService.reset();
        ConnectUtils.ISCONNECT = false;
        ConnectUtils.binder = null;
        login();
    }

    @Test
    public void theTabsListOrdersByStatusAndLoadMorePages() {
        RecyclerView newOrders = openList(0, 10);
        View first = row(newOrders, 0);
        assertEquals("#1  浙江大学紫金港校区", text(first, R.id.tv_today_num));
        assertEquals("用户已付款", text(first, R.id.tv_status));
        assertEquals("商品(1件)", text(first, R.id.tv_product_num));
        assertEquals("宫保鸡丁饭(微辣)", text(first, R.id.tv_name));
        assertEquals("¥4.00", text(first, R.id.tv_delivery_price));
        assertEquals("顾客实付:¥19.00", text(first, R.id.tv_payment));
        assertEquals("¥14.40", text(first, R.id.tv_shop_in_come));
        click(first.findViewById(R.id.tv_student_phone));
        assertEquals("确定拨打用户电话?", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        assertEquals("tel:13912345678", shadowOf(main).getNextStartedActivity().getDataString());

        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.smart_refresh);
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        assertTrue(text(row(newOrders, 10), R.id.tv_today_num).startsWith("#11"));
        assertFalse("a short page ends paging", refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 10);

        click(main.findViewById(R.id.tv_tab2));
        assertTrue(main.findViewById(R.id.tv_tab2).isSelected());
        RecyclerView arrived = list(1);
        waitUntil(() -> arrived.getAdapter().getItemCount() == 3);
        assertEquals("待评价", text(row(arrived, 0), R.id.tv_status));
        assertEquals(3, MobPush.getBadgeCounts());
        click(main.findViewById(R.id.tv_tab3));
        RecyclerView refunds = list(2);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 4);
        assertEquals("退款申请中", text(row(refunds, 0), R.id.tv_status));
        assertEquals("地址填错了", text(row(refunds, 0), R.id.tv_return_reason));
    }

    @Test
    public void acceptingAndConfirmedRejectingFromTheCards() {
        RecyclerView newOrders = openList(0, 10);
        click(row(newOrders, 0).findViewById(R.id.tv2));
        waitUntil(() -> "等待配送员接单".equals(text(row(newOrders, 0), R.id.tv_status)));
        assertEquals(View.GONE, row(newOrders, 0).findViewById(R.id.ll_merchant_tv).getVisibility());

        assertEquals("拒单", text(row(newOrders, 1), R.id.tv1));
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
    public void refundsAgreedAndDeliveriesConfirmedMoveToTheirTabs() {
        RecyclerView newOrders = openList(0, 10);
        assertEquals("确认送达", text(row(newOrders, 3), R.id.tv2));
        click(row(newOrders, 3).findViewById(R.id.tv2));
        waitUntil(() -> text(row(newOrders, 3), R.id.tv_today_num).startsWith("#5"));
        click(main.findViewById(R.id.tv_tab2));
        RecyclerView arrived = list(1);
        waitUntil(() -> arrived.getAdapter().getItemCount() == 4);
        assertTrue(text(row(arrived, 0), R.id.tv_today_num).startsWith("#4"));

        click(main.findViewById(R.id.tv_tab3));
        RecyclerView refunds = list(2);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 4);
        assertEquals("同意退款", text(row(refunds, 0), R.id.tv2));
        click(row(refunds, 0).findViewById(R.id.tv2));
        waitUntil(() -> "同意退款".equals(text(row(refunds, 0), R.id.tv_status)));
    }

    @Test
    public void anActionOnALaterPageReloadsTheFirstPage() {
        RecyclerView newOrders = openList(0, 10);
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        click(row(newOrders, 10).findViewById(R.id.tv2));
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> newOrders.getAdapter().getItemCount() == 11);
        assertEquals("等待配送员接单", text(row(newOrders, 10), R.id.tv_status));
    }

    @Test
    public void aCardOpensTheDetailAndTheListReloadsAfterAChange() {
        RecyclerView newOrders = openList(0, 10);
        row(newOrders, 2).performClick();
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals("o3", open.getStringExtra("orderId"));
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        waitUntil(() -> "接单".equals(text(detail.findViewById(android.R.id.content), R.id.tv2)));
        click(detail.findViewById(R.id.tv2));
        waitUntil(() -> "确认送达".equals(text(detail.findViewById(android.R.id.content), R.id.tv2)));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        waitUntil(() -> "等待送达".equals(text(row(newOrders, 2), R.id.tv_status)));
    }

    @Test
    public void aStaleCardShowsTheServersMessage() {
        RecyclerView newOrders = openList(0, 10);
        // meanwhile the order is accepted on another device
        LinkedHashMap<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("id", "o1");
        accepted.put("orderStatus", "received");
        new CustomRequest().build().create(ApiService.class).orderManager(accepted).blockingFirst();
        click(row(newOrders, 0).findViewById(R.id.tv2));
        waitForToast("订单状态已变化,请刷新后重试");
        assertNull("still logged in", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void printingACardSendsTheReceiptToTheConnectedPrinter() {
        installPrinterService();
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "00:11:22:33:44:55");
        RecyclerView newOrders = openList(0, 10);
        waitUntil(() -> ConnectUtils.ISCONNECT);
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        waitUntil(() -> !PosprinterService.getSentData().isEmpty());
        String receipt = printed();
        for (String line : new String[]{"浙江大学紫金港校区", "取餐号#1", "乐享外卖", "蜂侠小厨", "备注:少放辣",
                "宫保鸡丁饭(微辣)", "x1", "￥18.0", "配送费:￥4.0(含1.0元平台补贴)", "实付:￥19.0",
                "西区1舍3层312室张同学\n13912345678"}) {
            assertTrue(line + " in\n" + receipt, receipt.contains(line));
        }
    }

    @Test
    public void withoutAPrinterTheServerPrintsOnTheCloudPrinterOrAsksToBindOne() {
        RecyclerView newOrders = openList(0, 10);
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        waitForToast("请先绑定打印机");
        next(main, PrinterActivity.class);

        LinkedHashMap<String, Object> printer = new LinkedHashMap<>();
        printer.put("name", "1号打印机");
        printer.put("type", "feie");
        printer.put("sn", "918500001");
        new CustomRequest().build().create(ApiService.class).printerAddWiFi(printer).blockingFirst();
        click(row(newOrders, 0).findViewById(R.id.tv_printer_order));
        waitForToast("打印成功");
        assertTrue(PosprinterService.getSentData().isEmpty());
    }

    /** Opens the main screen on the given orders tab and waits for that many cards. */
    private RecyclerView openList(int type, int cards) {
        main = launch(MainActivity.class, null);
        RecyclerView list = list(type);
        waitUntil(() -> list.getAdapter().getItemCount() == cards);
        return list;
    }

    private Fragment page(int type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("type") == type) {
                        return page;
                    }
                }
            }
        }
        throw new AssertionError("no orders page " + type);
    }

    private RecyclerView list(int type) {
        return page(type).getView().findViewById(R.id.rv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
