/*
 * Tests the business-info screen opened from the shop's time row, which shows the opening hours as
 * one line and lets the notice and description be edited. One test saves a new notice, hands the
 * result back to the shop screen and reopens the screen to see the notice changed and the
 * description kept. The other test clears both texts and expects saving to be refused.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.widget.EditText;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;

import org.junit.Test;

import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.openShop;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.returnTo;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** "营业信息": the notice and description, and the opening hours summary. */
public class ShopBusinessInfoActivityTest extends ServerTestCase {

    private static ShopBusinessInfoActivity open(ShopActivity shop) {
        click(shop.findViewById(R.id.ll_time));
        ShopBusinessInfoActivity info = next(shop, ShopBusinessInfoActivity.class);
        // The hours line filling in shows that the screen's data has loaded.
        waitUntil(() -> !text(info, R.id.tv_shop_open_time).isEmpty());
        return info;
    }

    @Test
    public void newNoticeIsKeptAndHoursAreShown() {
        login();
        ShopActivity shop = openShop();
        ShopBusinessInfoActivity info = open(shop);
        // Periods are separated by commas, and each period's start and end by a dash.
        assertEquals("08:30-13:30,16:30-21:00", text(info, R.id.tv_shop_open_time));
        assertEquals("现炒现做,米饭免费加。", text(info, R.id.et_shop_des));
        ((EditText) info.findViewById(R.id.et_shop_notice)).setText("本周日休息一天");
        click(info.findViewById(R.id.tv_save));
        waitUntil(info::isFinishing);
        returnTo(shop, info);

        ShopBusinessInfoActivity again = open(shop);
        assertEquals("本周日休息一天", text(again, R.id.et_shop_notice));
        assertEquals("现炒现做,米饭免费加。", text(again, R.id.et_shop_des));
    }

    @Test
    public void needsANoticeOrADescription() {
        login();
        ShopBusinessInfoActivity info = open(openShop());
        ((EditText) info.findViewById(R.id.et_shop_notice)).setText("");
        ((EditText) info.findViewById(R.id.et_shop_des)).setText("");
        // With both the notice and the description empty, saving is refused and the screen stays
        // open.
        click(info.findViewById(R.id.tv_save));
        waitForToast("请输入店铺公告或者店铺简介");
        assertFalse(info.isFinishing());
    }
}
