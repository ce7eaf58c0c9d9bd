/*
 * Robolectric tests drive the coupon list screen and the add/edit screen against the StubServer
 * backend, checking rendered rows and toasts. Before each test, openList logs in, opens the list
 * and waits until the server's two coupons are shown; the row positions the tests read rely on
 * that data. Publishing and editing happen on an add screen that the list starts for a result.
 * returnFrom passes the add screen's result code back to the list, which then reloads from the
 * server. row lays out the RecyclerView first so that view holders exist before a row's text is
 * read.
 */
package com.edu.xfx.merchant.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.hjq.bar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the list, publishing, editing and deleting, against the backend replacement. */
public class CouponsTest extends ServerTestCase {

    /**
     * Set again by openList before every test, so each test starts from a fresh list screen
     * holding the server's two coupons.
     */
    private CouponsActivity coupons;
    private RecyclerView rv;

    @Before
    public void openList() {
        login();
        coupons = launch(CouponsActivity.class, null);
        rv = coupons.findViewById(R.id.rv);
        // The wait is needed because the list loads asynchronously; reading rows before both
        // coupons arrive would find no view holder.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
    }

    private View row(int position) {
        // Robolectric does not lay out views on its own, so without measure and layout the
        // RecyclerView has no view holders and findViewHolderForAdapterPosition returns null. Rows
        // up to position 2 are read inside this 1080x1920 frame.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the id is absent under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the date picker by its row and confirms the date it offers. */
    private static void pickDate(Activity activity, int row) {
        // The picker is confirmed without touching its wheels, so it keeps the date it opened
        // with; the first test checks that this is today.
        click(activity.findViewById(row));
        click(activity.findViewById(R.id.tv_finish));
    }

    /** Hands the screen's result back to the list as the system would. */
    private void returnFrom(AddCouponsActivity add) {
        // The start recorded when the list launched the add screen is taken here, so each launch
        // can be handed back once; only the result code is passed, with no data intent.
        Intent request = shadowOf(coupons).getNextStartedActivityForResult().intent;
        shadowOf(coupons).receiveResult(request, shadowOf(add).getResultCode(), null);
    }

    @Test
    public void publishedCouponIsListed() {
        // Row 0 splits its usage across two views: 12 used out of 100 shows as "12" in tv_used and
        // "/100" in tv_total.
        assertEquals("满20减3", text(row(0), R.id.tv_coupons_type));
        assertEquals("12", text(row(0), R.id.tv_used));
        assertEquals("/100", text(row(0), R.id.tv_total));
        assertEquals("无门槛", text(row(1), R.id.tv_coupons_type));

        ((TitleBar) coupons.findViewById(R.id.title_bar)).getRightView().performClick();
        // The title bar's right button starts the add screen, and next() returns that started
        // activity so the test can fill it in.
        AddCouponsActivity add = next(coupons, AddCouponsActivity.class);
        type(add, R.id.et_coupons_title, "满30减5");
        // the picker offers today; a start after the end is refused
        pickDate(add, R.id.ll_select_start_time);
        pickDate(add, R.id.ll_select_end_time);
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now.getTime());
        assertEquals(today, text(add.getWindow().getDecorView(), R.id.tv_select_start_time));
        // Reopening the start picker and moving its year one past the current one makes the start
        // later than the end (today), so confirming is refused with a toast. Cancelling then
        // leaves both dates at today, as the two asserts below check.
        click(add.findViewById(R.id.ll_select_start_time));
        ((NumberPicker) add.findViewById(R.id.year)).setValue(now.get(Calendar.YEAR) + 1);
        click(add.findViewById(R.id.tv_finish));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_cancel));
        assertEquals(today, text(add.getWindow().getDecorView(), R.id.tv_select_start_time));
        assertEquals(today, text(add.getWindow().getDecorView(), R.id.tv_select_end_time));
        type(add, R.id.et_face_value, "5");
        type(add, R.id.et_total_num, "20");
        type(add, R.id.et_limit_num, "1");
        type(add, R.id.et_min_face_value, "30");
        // All fields are filled at this point: title, two dates, face value 5, total 20, limit 1
        // and minimum 30. A successful publish shows the toast and finishes the screen.
        click(add.findViewById(R.id.tv_release));
        waitForToast("发布成功");
        assertTrue(add.isFinishing());

        returnFrom(add);
        // Once the result is handed back, the list reloads and the new coupon is the third row.
        // Its dates are shown as start, separator, end, and its total as "/20".
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("满30减5", text(row(2), R.id.tv_coupons_type));
        assertEquals(today + "至" + today, text(row(2), R.id.tv_time));
        assertEquals("/20", text(row(2), R.id.tv_total));
    }

    @Test
    public void editedCouponChangesAndDeletedOneGoes() {
        // The edit button on row 0 opens the same add screen prefilled. Its minimum amount is 20,
        // which matches the type text row 0 showed in the first test.
        click(row(0).findViewById(R.id.tv_item_edit));
        AddCouponsActivity edit = next(coupons, AddCouponsActivity.class);
        assertEquals("20", ((EditText) edit.findViewById(R.id.et_min_face_value)).getText().toString());
        type(edit, R.id.et_face_value, "4");
        // Switching to the no-threshold option changes the type label row 0 shows after the
        // reload, and the new face value 4 is checked with it.
        click(edit.findViewById(R.id.rb_no_money));
        click(edit.findViewById(R.id.tv_release));
        waitForToast("发布成功");
        returnFrom(edit);
        // The check waits instead of asserting once, because the list reloads asynchronously after
        // the result arrives.
        waitUntil(() -> "无门槛".equals(text(row(0), R.id.tv_coupons_type)));
        assertEquals("4", text(row(0), R.id.tv_face_value));

        // Deleting asks for confirmation in a popup first; tapping its yes button sends the
        // delete.
        click(row(1).findViewById(R.id.tv_item_delete));
        assertEquals("确定删除优惠券吗?", text(latestPopup().getContentView(), R.id.tv_message));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("删除成功");
        // Right after the success toast the list has already dropped the row. Recreating the
        // screen then reloads from the server to show that the deletion persisted.
        assertEquals(1, rv.getAdapter().getItemCount());
        coupons.recreate();
        // recreate builds a new view hierarchy, so the RecyclerView is looked up again instead of
        // reusing rv.
        RecyclerView reloaded = coupons.findViewById(R.id.rv);
        waitUntil(() -> reloaded.getAdapter().getItemCount() == 1);
    }

    @Test
    public void formChecksComeInOrderThenTheServersOwn() {
        // Launched directly with no extras, so the form starts empty and no list screen waits for
        // its result.
        AddCouponsActivity add = launch(AddCouponsActivity.class, null);
        View release = add.findViewById(R.id.tv_release);
        click(release);
        assertEquals("请输入优惠券标题(如满20减1)", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_coupons_title, "满30减5");
        click(release);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // The end-date row refuses to open its picker until a start date has been chosen.
        click(add.findViewById(R.id.ll_select_end_time));
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(add, R.id.ll_select_start_time);
        click(release);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickDate(add, R.id.ll_select_end_time);
        click(release);
        assertEquals("请输入面值", ShadowToast.getTextOfLatestToast());
        // A face value of "0" passes the local emptiness check and the form moves on to the next
        // field. The server rejects it only after every field is filled, and the screen then stays
        // open.
        type(add, R.id.et_face_value, "0");
        click(release);
        assertEquals("请输入优惠券总数量", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_total_num, "20");
        click(release);
        assertEquals("请输入限领数量", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_limit_num, "1");
        click(release);
        assertEquals("请输入最小使用金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_min_face_value, "30");
        click(release);
        // waitForToast is used here because this message comes from the server's response, which
        // arrives asynchronously, unlike the local checks above.
        waitForToast("请输入正确的面值");
        assertFalse(add.isFinishing());
    }
}
