/*
 * Covers the settlement-account screen opened from the shop's bank row, together with the bank
 * list it opens. The first test picks a new bank from the list and hands that result back by hand.
 * It then turns the region wheels so that the columns to the right refill, changes the card number
 * and commits. Reopening the screen shows all three values served again. The second test empties
 * every field and commits repeatedly, expecting each required field to be named in order. It then
 * checks the server's card-number rule and the bank list's refusal to confirm when nothing is
 * picked.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.openShop;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.text;
import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.waitForAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "结算信息" and "开户行": the settlement account, its bank from the list and its region. */
public class ShopBankActivityTest extends ServerTestCase {

    private static ShopBankActivity open(ShopActivity shop) {
        click(shop.findViewById(R.id.ll_bank));
        ShopBankActivity bank = next(shop, ShopBankActivity.class);
        // The card number filling in shows that the account has loaded from the server.
        waitUntil(() -> !text(bank, R.id.et_bank_number).isEmpty());
        return bank;
    }

    /** Turns a wheel as a finger does, so the columns to its right follow. */
    private static void turn(Activity screen, int wheel, int value) {
        // NumberPicker.setValue does not notify its listener, whereas the private setValueInternal
        // with notify set to true fires onValueChange, which is what refills the linked columns.
        ReflectionHelpers.callInstanceMethod(screen.findViewById(wheel), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static void setText(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changedAccountIsSavedAndShownAgain() {
        login();
        ShopActivity shop = openShop();
        ShopBankActivity bank = open(shop);
        assertEquals("王小明", text(bank, R.id.et_name));
        assertEquals("中国工商银行", text(bank, R.id.tv_bank));
        assertEquals("浙江省,杭州市,西湖区", text(bank, R.id.tv_bank_city));

        click(bank.findViewById(R.id.tv_bank));
        BankActivity banks = next(bank, BankActivity.class);
        RecyclerView rv = banks.findViewById(R.id.rv);
        // Waits until eight row views are attached, because rows are then addressed by position.
        waitUntil(() -> rv.getChildCount() == 8);
        // the current bank is marked
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.img).getVisibility());
        // Row 5 becomes the selection, and the test reads it later as 招商银行.
        click(rv.getChildAt(5));
        assertEquals(View.VISIBLE, rv.getChildAt(5).findViewById(R.id.img).getVisibility());
        click(((TitleBar) banks.findViewById(R.id.title_bar)).getRightView());
        assertTrue(banks.isFinishing());
        // The list's result is handed back by hand, and no server call follows, so the text is
        // checked straight away.
        shadowOf(bank).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(bank, R.id.tv_bank));

        click(bank.findViewById(R.id.tv_bank_city));
        // Waits until the region wheels exist in the view tree.
        waitUntil(() -> bank.findViewById(R.id.options1) != null);
        // Moving the province to row 1 refills the city column, whose first entry becomes 南京市.
        turn(bank, R.id.options1, 1);
        assertEquals("南京市", ((NumberPicker) bank.findViewById(R.id.options2)).getDisplayedValues()[0]);
        // Row 2 of the refilled district column; with the city left at row 0, the text reads 江宁区.
        turn(bank, R.id.options3, 2);
        click(bank.findViewById(R.id.tv_finish));
        assertEquals("江苏省,南京市,江宁区", text(bank, R.id.tv_bank_city));
        setText(bank, R.id.et_bank_number, "6225880212345678");
        click(bank.findViewById(R.id.tv_commit));
        waitForToast("银行卡信息修改成功，等待审核");
        assertTrue(bank.isFinishing());

        // Reopening through the shop row fetches the account from the server again.
        ShopBankActivity again = open(shop);
        assertEquals("招商银行", text(again, R.id.tv_bank));
        assertEquals("江苏省,南京市,江宁区", text(again, R.id.tv_bank_city));
        assertEquals("6225880212345678", text(again, R.id.et_bank_number));
    }

    @Test
    public void commitChecksTheFieldsInOrder() {
        login();
        ShopBankActivity bank = open(openShop());
        // as for a shop without an account yet
        int[] fields = {R.id.et_name, R.id.tv_bank, R.id.tv_bank_city, R.id.et_back_address, R.id.et_bank_number,
                R.id.et_email_number};
        String[] values = {"王小明", "招商银行", "江苏省,南京市,江宁区", "南京江宁支行", "6225880212345678", "shop@example.com"};
        String[] messages = {"请输入经营者姓名", "请选择开户行", "请选择开户行省市区", "请输入开户行支行", "请输入银行卡号", "请输入邮箱地址"};
        // Empties all six fields first, so the order is tested from the very first check.
        for (int field : fields) {
            setText(bank, field, "");
        }
        // Each entry of values and messages belongs to the entry of fields at the same index: each
        // commit should name the first field still empty, and filling it moves the check on to the
        // next field.
        for (int i = 0; i < fields.length; i++) {
            click(bank.findViewById(R.id.tv_commit));
            waitForToast(messages[i]);
            setText(bank, fields[i], values[i]);
        }
        // the app checks only for emptiness, the replacement checks the card number
        setText(bank, R.id.et_bank_number, "622588");
        click(bank.findViewById(R.id.tv_commit));
        waitForToast("请输入正确的银行卡号");
        assertFalse(bank.isFinishing());

        // Launched without extras, so confirming before any row is tapped is refused.
        BankActivity banks = launch(BankActivity.class, null);
        // Waits for the list's loading dialog to close before tapping confirm.
        waitForAnswer();
        click(((TitleBar) banks.findViewById(R.id.title_bar)).getRightView());
        waitForToast("请选择开户行");
    }
}
