/*
 * Checks the income-detail screen reached from the Mine tab. Each test logs in, taps one amount
 * entry to launch CoinDetailActivity, and then waits for the list's adapter to reach an expected
 * row count. The today entry shows two records and no date bar. The all-days entry loads ten rows,
 * then one more page, and then is filtered by start and end dates, including rejected choices.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The income records of today and of all days, page by page and by date. */
public class CoinDetailTest extends ServerTestCase {

    /**
     * The clicked entry view decides which list CoinDetailActivity shows, and next returns the
     * activity started by that click.
     */
    private static CoinDetailActivity open(int entry) {
        login();
        MainActivity main = BalanceTest.openMine();
        click(BalanceTest.mine(main).getView().findViewById(entry));
        return next(main, CoinDetailActivity.class);
    }

    /**
     * Counts the adapter's data, not laid-out rows, so the tests can wait on it before any layout
     * and while data loads.
     */
    private static int rows(CoinDetailActivity detail) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter()).getData().size();
    }

    /** Opens the start or end picker, moves its year back by `yearsBack` and confirms. */
    private static void pick(CoinDetailActivity detail, int field, int yearsBack) {
        click(detail.findViewById(field));
        NumberPicker year = detail.findViewById(R.id.year);
        year.setValue(year.getValue() - yearsBack);
        click(detail.findViewById(R.id.tv_finish));
    }

    @Test
    public void todaysIncomeListsTodaysRecords() {
        CoinDetailActivity detail = open(R.id.ll_today_amount);
        waitUntil(() -> rows(detail) == 2);
        // The today list has no date-range bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_time).getVisibility());
        RecyclerView rv = detail.findViewById(R.id.rv);
        // Measuring and laying out by hand creates a view holder for position 0; without this,
        // findViewHolderForAdapterPosition would give null and the next line would fail.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单收入 #3", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("31.50", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void allIncomeLoadsPageByPageAndByDate() {
        CoinDetailActivity detail = open(R.id.ll_all_amount);
        SmartRefreshLayout refresh = detail.findViewById(R.id.smart_refresh);
        // The first page holds 10 rows; loading more adds 1, and after that autoLoadMore returns
        // false.
        waitUntil(() -> rows(detail) == 10);
        refresh.autoLoadMore();
        waitUntil(() -> rows(detail) == 11);
        assertFalse(refresh.autoLoadMore());

        // Picking an end date before any start date is refused with a toast only.
        click(detail.findViewById(R.id.tv_end_date));
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        // A start date in the current year narrows the list to 2 rows.
        pick(detail, R.id.tv_start_date, 0);
        waitUntil(() -> rows(detail) == 2);
        // An end year one back falls before the start, so it is rejected; the picker stays open
        // until cancel is tapped.
        pick(detail, R.id.tv_end_date, 1);
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.tv_cancel));
        // A start two years back gives 10 rows, and an end one year back then leaves a range with
        // no records.
        pick(detail, R.id.tv_start_date, 2);
        waitUntil(() -> rows(detail) == 10);
        pick(detail, R.id.tv_end_date, 1);
        waitUntil(() -> rows(detail) == 0);
    }
}
