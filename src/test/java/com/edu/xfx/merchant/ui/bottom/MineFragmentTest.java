/*
 * Covers the mine tab of MainActivity through its views. openMine launches the screen, clicks the
 * tab and waits for the shop name from StubServer data, so anything read afterwards comes from the
 * loaded shop; text reads a TextView by id. The tests check the shop summary and changing the open
 * state through the NumberPicker popup. They also check that nothing changes without a login, and
 * that a save in shop management reaches the dashboard through activity results.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.shopmanager.ShopActivity;
import com.edu.xfx.merchant.ui.shopmanager.ShopBaseInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "个人中心" tab: the shop's name, logo, state and income, and the open/closed picker. */
public class MineFragmentTest extends ServerTestCase {

    private MainActivity openMine() {
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_mine));
        // The shop name is the first sign that the shop answer has arrived.
        waitUntil(() -> "蜂侠小厨".equals(text(main, R.id.tv_shop_name)));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndItsIncome() {
        login();
        MainActivity main = openMine();
        assertEquals("营业中", text(main, R.id.tv_open_status));
        // Income arrives in a separate answer from the shop; waiting for the yuan suffix on the
        // total keeps the asserts from reading it too early.
        waitUntil(() -> text(main, R.id.tv_all_amount).endsWith("元"));
        assertEquals("12单", text(main, R.id.tv_today_order_num));
        assertEquals("215.00元", text(main, R.id.tv_today_amount));
        assertEquals("15单", text(main, R.id.tv_all_order_num));
        assertEquals("321.00元", text(main, R.id.tv_all_amount));
        // Glide replaces the placeholder with the faceImg picture served by the replacement
        ImageView logo = main.findViewById(R.id.img_header);
        waitUntil(() -> logo.getDrawable() != null
                && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.default_avatar_plachode);
    }

    @Test
    public void closingTheShopIsKeptByTheServer() {
        login();
        MainActivity main = openMine();
        // the income answer closes the same loading dialog as the change below
        waitUntil(() -> text(main, R.id.tv_all_amount).endsWith("元"));
        click(main.findViewById(R.id.tv_open_status));
        ((NumberPicker) main.findViewById(R.id.options1)).setValue(1);
        click(main.findViewById(R.id.tv_finish));
        assertEquals("休息中", text(main, R.id.tv_open_status));
        // Waits for the loading dialog to close, so the server has answered before a new screen
        // reloads the state.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A second MainActivity loads from the server again, showing that the change was stored
        // and not only displayed.
        MainActivity again = openMine();
        waitUntil(() -> "休息中".equals(text(again, R.id.tv_open_status)));
    }

    @Test
    public void withoutALoginTheChosenStateIsNeitherSentNorShown() {
        // No login in this test, so the picker's choice has no effect.
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.tv_open_status));
        ((NumberPicker) main.findViewById(R.id.options1)).setValue(1);
        click(main.findViewById(R.id.tv_finish));
        // The label keeps its previous value.
        assertEquals("营业中", text(main, R.id.tv_open_status));
    }

    @Test
    public void savingInShopManagementRefreshesTheDashboard() {
        login();
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_shop));
        ShopActivity shop = next(main, ShopActivity.class);
        // A non-empty delivery-type text shows ShopActivity has loaded before the base-info screen
        // is opened.
        waitUntil(() -> ((TextView) shop.findViewById(R.id.tv_peisong_type)).length() > 0);
        click(shop.findViewById(R.id.ll_info));
        ShopBaseInfoActivity base = next(shop, ShopBaseInfoActivity.class);
        ((EditText) base.findViewById(R.id.et_shop_name)).setText("蜂侠小厨二店");
        click(base.findViewById(R.id.tv_save));
        waitUntil(base::isFinishing);
        // Results are handed on by hand, from base to shop and then from shop to main; the last
        // one is what makes the dashboard reload the new name.
        shadowOf(shop).receiveResult(base.getIntent(), shadowOf(base).getResultCode(), null);
        shop.finish();
        shadowOf(main).receiveResult(shop.getIntent(), shadowOf(shop).getResultCode(), null);
        waitUntil(() -> "蜂侠小厨二店".equals(text(main, R.id.tv_shop_name)));
    }
}
