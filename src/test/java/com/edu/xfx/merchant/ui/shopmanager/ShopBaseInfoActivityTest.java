/*
 * Tests the shop's basic-info screen, both when opened from the shop screen and when launched
 * directly with a ShopInfoEntity built from JSON. The first test edits the name, clears the start
 * price and picks a category and an interval through the one-column wheel. It then saves, hands
 * the result back and reopens the screen from the shop screen to see the server's values. The
 * second test walks through the save checks field by field on a nearly empty shop. It then checks
 * that a shop that already has an arrival time still needs an interval.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.google.gson.Gson;

import org.junit.Test;

import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.openShop;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.returnTo;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;

/** "基本信息": name, category, address, phone, start price and delivery interval. */
public class ShopBaseInfoActivityTest extends ServerTestCase {

    private static ShopBaseInfoActivity launchWith(String shopJson) {
        Bundle extras = new Bundle();
        // The screen reads the shop from the shopInfoEntity extra; Gson fills only the fields
        // present in the JSON and leaves the rest at their defaults.
        extras.putSerializable("shopInfoEntity", new Gson().fromJson(shopJson, ShopInfoEntity.class));
        return launch(ShopBaseInfoActivity.class, extras);
    }

    private static void pick(ShopBaseInfoActivity base, int row) {
        ((NumberPicker) base.findViewById(R.id.options1)).setValue(row);
        // Confirms the selected wheel row into the text of the row that opened the picker.
        click(base.findViewById(R.id.tv_finish));
    }

    @Test
    public void editedInfoComesBackFromTheServer() {
        login();
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.ll_info));
        ShopBaseInfoActivity base = next(shop, ShopBaseInfoActivity.class);
        assertEquals("蜂侠小厨", text(base, R.id.et_shop_name));
        assertEquals("快餐简餐", text(base, R.id.tv_shop_type));
        assertEquals("15", text(base, R.id.et_shop_start_price));
        assertEquals("30分钟", text(base, R.id.tv_arrive_time));
        assertEquals("15分钟", text(base, R.id.tv_peisongjiange_time));

        ((EditText) base.findViewById(R.id.et_shop_name)).setText("蜂侠小厨二店");
        ((EditText) base.findViewById(R.id.et_shop_start_price)).setText("");
        // The start price cleared just above is checked again after reopening.
        click(base.findViewById(R.id.ll_shop_type));
        waitUntil(() -> base.findViewById(R.id.options1) != null);
        // The wheel opens on the current category, which is row 1.
        assertEquals(1, ((NumberPicker) base.findViewById(R.id.options1)).getValue());
        pick(base, 2);
        assertEquals("甜品饮品", text(base, R.id.tv_shop_type));
        click(base.findViewById(R.id.ll_peisongjiange_time));
        // Row 5 of the interval wheel, which reads 30分钟 after reopening.
        pick(base, 5);
        click(base.findViewById(R.id.tv_save));
        // Waits for the screen to finish itself after saving.
        waitUntil(base::isFinishing);
        returnTo(shop, base);

        click(shop.findViewById(R.id.ll_info));
        ShopBaseInfoActivity again = next(shop, ShopBaseInfoActivity.class);
        assertEquals("蜂侠小厨二店", text(again, R.id.et_shop_name));
        assertEquals("甜品饮品", text(again, R.id.tv_shop_type));
        // The emptied start price comes back as 0.
        assertEquals("0", text(again, R.id.et_shop_start_price));
        assertEquals("30分钟", text(again, R.id.tv_peisongjiange_time));
    }

    @Test
    public void saveNamesTheFirstMissingField() {
        login();
        // Only a category is set, so the name, address, phone and arrival time are all missing.
        ShopBaseInfoActivity base = launchWith("{\"category\":\"food\"}");
        // The arrival row cannot be changed here; tapping it only shows a toast.
        click(base.findViewById(R.id.ll_arrive_time));
        waitForToast("如要修改，请联系系统管理员");
        int[] fields = {R.id.et_shop_name, R.id.et_shop_address, R.id.et_shop_phone};
        String[] messages = {"请输入店铺名称", "请输入店铺地址", "请输入店铺电话", "请选择送达时间"};
        // messages has one more entry than fields: the last save names the arrival time, which the
        // screen cannot set, so no field is filled after it.
        for (int i = 0; i < messages.length; i++) {
            click(base.findViewById(R.id.tv_save));
            waitForToast(messages[i]);
            if (i < fields.length) {
                ((EditText) base.findViewById(fields[i])).setText("x");
            }
        }
        // the arrival time is set by the administrator; a shop that has one still needs an interval
        ShopBaseInfoActivity withArrival = launchWith("{\"name\":\"蜂侠小厨\",\"location\":\"紫金港12号窗口\","
                + "\"phone\":\"13800138000\",\"arrivedTime\":\"30\"}");
        // The name, address, phone and arrival time are set, so the first missing value is the
        // interval.
        click(withArrival.findViewById(R.id.tv_save));
        waitForToast("请选择配送时间间隔");
    }
}
