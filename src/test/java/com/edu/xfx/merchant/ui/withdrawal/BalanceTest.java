/*
 * Tests the balance screen, reached either from the first item of the mine tab's grid or by
 * launching it directly. One test reads the balance, yesterday's income, the cash-out notice and
 * the current payout account. It then submits a cash-out and checks the drop in the balance and
 * the newest record through ApiService. Another test adds, edits and deletes payout accounts
 * through an inline form and a confirm popup, reading the list size from the adapter's data. The
 * last test walks through the amount and account checks, ending with no account left.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.entity.CoinInfoDetailEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.bottom.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;

/** The balance, yesterday's income, the cash-out notice, the payout accounts and a cash-out. */
public class BalanceTest extends ServerTestCase {

    /** MainActivity on its mine tab. */
    static MainActivity openMine() {
        MainActivity main = launch(MainActivity.class, null);
        // Switches to the mine tab so that its fragment is created.
        click(main.findViewById(R.id.tv_mine));
        return main;
    }

    static MineFragment mine(MainActivity main) {
        // Searches the attached fragments by type and fails the test if the tab never created one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(BalanceActivity balance, int id, String text) {
        ((EditText) balance.findViewById(id)).setText(text);
    }

    private static int accounts(BalanceActivity balance) {
        RecyclerView rv = balance.findViewById(R.id.rv);
        // Counts the adapter's data rather than the laid-out views, so the count is right before
        // any layout.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View account(BalanceActivity balance, int position) {
        RecyclerView rv = balance.findViewById(R.id.rv);
        // Forces a measure and a layout at 1000 × 1000 so that view holders exist for
        // findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BalanceActivity openBalance() {
        login();
        BalanceActivity balance = launch(BalanceActivity.class, null);
        // Waits until the single account the tests start from has loaded.
        waitUntil(() -> accounts(balance) == 1);
        return balance;
    }

    /**
     * left is the expected number of accounts after the deletion.
     */
    private static void deleteAccount(BalanceActivity balance, int position, int left) {
        click(account(balance, position).findViewById(R.id.tv_item_delete));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("删除成功");
        waitUntil(() -> accounts(balance) == left);
    }

    @Test
    public void cashOutTakesTheAmountOffTheBalanceAndIsRecorded() {
        login();
        MainActivity main = openMine();
        RecyclerView grid = mine(main).getView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Calls the grid's item-click listener for position 0 directly, which should open the
        // balance screen.
        items.getOnItemClickListener().onItemClick(items, grid, 0);
        BalanceActivity balance = next(main, BalanceActivity.class);
        // text takes a View, so lookups go through the window's root view.
        View screen = balance.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_balance).equals("356.80"));
        waitUntil(() -> text(screen, R.id.tv_tx_mag).startsWith("提现申请提交后1-3个工作日到账"));
        waitUntil(() -> text(screen, R.id.tv_yesterday_income).equals("67.60"));
        waitUntil(() -> text(screen, R.id.tv_cash_account).equals("王小明 支付宝 13800138000"));

        type(balance, R.id.et_amount, "100");
        click(balance.findViewById(R.id.tv_cash));
        waitForToast("提现申请已提交");
        // 356.80 − 100 = 256.80.
        waitUntil(() -> text(screen, R.id.tv_balance).equals("256.80"));
        // Requests the first page of ten records, where the newest record is expected first.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageSize", 10);
        params.put("pageIndex", 1);
        CoinInfoDetailEntity.DataBean record = new CustomRequest().build().create(ApiService.class)
                .coinDetailList(params).blockingFirst().getData().getData().get(0);
        assertEquals("cash", record.getTradeType());
        // The cash-out is recorded as a negative coin amount, compared with a tolerance of 0.001.
        assertEquals(-100, record.getCoin(), 0.001);
    }

    @Test
    public void payoutAccountsAreAddedEditedAndDeleted() {
        BalanceActivity balance = openBalance();
        click(balance.findViewById(R.id.tv_add_account));
        type(balance, R.id.et_name, "李华");
        type(balance, R.id.et_account, "微信 13900000000");
        click(balance.findViewById(R.id.tv_save));
        waitForToast("保存成功");
        waitUntil(() -> accounts(balance) == 2);
        // The add form is hidden again after saving.
        assertEquals(View.GONE, balance.findViewById(R.id.ll_edit_account).getVisibility());

        // Position 1 is the account just added, after the original one at position 0.
        click(account(balance, 1).findViewById(R.id.tv_item_edit));
        assertEquals("李华", text(balance.findViewById(R.id.ll_edit_account), R.id.et_name));
        type(balance, R.id.et_account, "支付宝 13900000000");
        click(balance.findViewById(R.id.tv_save));
        waitUntil(() -> text(account(balance, 1), R.id.tv_account).equals("支付宝 13900000000"));

        // Deleting the original account leaves one, and the cash-out line switches to 李华.
        deleteAccount(balance, 0, 1);
        assertEquals("李华 支付宝 13900000000", text(balance.getWindow().getDecorView(), R.id.tv_cash_account));
    }

    @Test
    public void cashOutAndAccountChecks() {
        BalanceActivity balance = openBalance();
        click(balance.findViewById(R.id.tv_cash));
        // An empty amount is refused at once, so the toast is read without waiting.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(balance, R.id.et_amount, "0");
        click(balance.findViewById(R.id.tv_cash));
        // Zero counts as an incorrect amount.
        waitForToast("请输入正确的提现金额");
        type(balance, R.id.et_amount, "1000");
        click(balance.findViewById(R.id.tv_cash));
        // 1000 is more than the balance of 356.80 shown at the start.
        waitForToast("余额不足");

        click(balance.findViewById(R.id.tv_add_account));
        // Saving an empty form names the missing name first, then the missing account.
        click(balance.findViewById(R.id.tv_save));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(balance, R.id.et_name, "李华");
        click(balance.findViewById(R.id.tv_save));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        // Deletes the only account, leaving none.
        deleteAccount(balance, 0, 0);
        // Cash-out asks for an account even though an amount is still entered.
        click(balance.findViewById(R.id.tv_cash));
        assertEquals("请先添加提现账户", ShadowToast.getTextOfLatestToast());
    }
}
