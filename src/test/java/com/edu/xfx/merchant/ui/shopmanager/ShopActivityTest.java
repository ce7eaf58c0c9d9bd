/*
 * Drives the shop-management screen against StubServer and supplies the steps the other
 * shop-manager tests import. A test logs in and opens the screen, then waits until the
 * delivery-type text is filled, which shows the shop info has loaded. After each tap that calls
 * the server, it waits for the loading dialog to close. A child screen opened from a row is
 * finished by the test, and its result is handed back by hand because Robolectric does not deliver
 * activity results on its own.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ch.ielse.view.SwitchView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "店铺管理": delivery mode and auto-accept, and the rows that need the loaded shop. */
public class ShopActivityTest extends ServerTestCase {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the end of the screen's current call (its loading dialog closes). */
    static void waitForAnswer() {
        // Relies on the call having opened a dialog, because getLatestDialog returns the most
        // recently created one.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 店铺管理 once the shop info has arrived. */
    static ShopActivity openShop() {
        ShopActivity shop = launch(ShopActivity.class, null);
        // An empty delivery-type text means the shop info has not arrived yet, and the later
        // checks read fields filled from that response.
        waitUntil(() -> !text(shop, R.id.tv_peisong_type).isEmpty());
        return shop;
    }

    /** Hands a finished row screen's result back to 店铺管理, as the system does. */
    static void returnTo(ShopActivity shop, Activity row) {
        assertTrue(row.isFinishing());
        // Passes the row's own start intent, result code and data, so the shop screen's
        // onActivityResult sees what the row set with setResult.
        shadowOf(shop).receiveResult(row.getIntent(), shadowOf(row).getResultCode(), shadowOf(row).getResultIntent());
        waitForAnswer();
        // Checks that the shop screen set RESULT_OK on itself after handling the row's result.
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
    }

    @Test
    public void deliveryModeAndAutoAcceptAreKept() {
        login();
        ShopActivity shop = openShop();
        assertEquals("校蜂侠专送和自提", text(shop, R.id.tv_peisong_type));
        assertEquals("营业中", text(shop, R.id.tv_open_status));
        SwitchView autoAccept = shop.findViewById(R.id.switch_auto_order);
        assertFalse(autoAccept.isOpened());

        // Opens the delivery-type wheel; value 2 on options1 is the row the relaunch expects to
        // read back as 自提.
        click(shop.findViewById(R.id.ll_peisong_type));
        ((NumberPicker) shop.findViewById(R.id.options1)).setValue(2);
        click(shop.findViewById(R.id.tv_finish));
        // The delivery mode and the switch are each sent by a separate call, so the test waits for
        // the dialog to close after each one before the next tap.
        waitForAnswer();
        click(autoAccept);
        waitForAnswer();

        // A fresh launch reads both values back from the server rather than from the first
        // screen's views.
        ShopActivity again = openShop();
        assertEquals("自提", text(again, R.id.tv_peisong_type));
        assertTrue(((SwitchView) again.findViewById(R.id.switch_auto_order)).isOpened());
    }

    @Test
    public void detailRowsWaitForTheShopInfo() {
        login();
        // With the server stopped, the shop info request fails, so the rows that depend on it have
        // nothing to open with.
        StubServer.stop();
        ShopActivity shop = launch(ShopActivity.class, null);
        waitForAnswer();
        for (int row : new int[]{R.id.ll_info, R.id.ll_time, R.id.ll_auth}) {
            // Clears earlier toasts so that the toast checked next comes from this row's tap.
            ShadowToast.reset();
            click(shop.findViewById(row));
            waitForToast("网络请求失败,请重新进入该页面");
            // Checks that no screen was started for the row.
            assertNull(shadowOf(shop).getNextStartedActivity());
        }
    }
}
