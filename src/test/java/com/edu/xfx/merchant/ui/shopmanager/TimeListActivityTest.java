/*
 * Tests the opening-hours list screen. The rows are read off the RecyclerView as one comma-joined
 * string, and opening the screen waits until that string equals the expected rows. One test adds a
 * period through the title bar's right view and the start and end wheels. It then deletes the
 * first row after confirming the popup, and relaunches to see the deletion kept. The other test
 * checks that an end time not later than the start is refused while the picker stays open.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.edu.xfx.merchant.ui.shopmanager.ShopActivityTest.waitForAnswer;
import static org.junit.Assert.assertEquals;

/** "营业时间": the opening periods, added with the two-column picker and deleted after a confirm. */
public class TimeListActivityTest extends ServerTestCase {

    /** The rows as shown, e.g. "08:30-13:30,16:30-21:00". */
    private static String rows(TimeListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        StringBuilder sb = new StringBuilder();
        // Reads the attached child views, which are the rows laid out on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_time)).getText());
        }
        return sb.toString();
    }

    private static TimeListActivity open(String rows) {
        TimeListActivity list = launch(TimeListActivity.class, null);
        // Comparing the whole string waits for the server's full list, not just any rows.
        waitUntil(() -> rows.equals(rows(list)));
        return list;
    }

    @Test
    public void addAndDeleteAPeriod() {
        login();
        TimeListActivity list = open("08:30-13:30,16:30-21:00");
        click(((TitleBar) list.findViewById(R.id.title_bar)).getRightView());
        // 22:00 to 23:00 (rows of 15 minutes from 00:00)
        ((NumberPicker) list.findViewById(R.id.options1)).setValue(88);
        ((NumberPicker) list.findViewById(R.id.options2)).setValue(92);
        // The values stand for 88 × 15 = 1320 minutes, which is 22:00, and 92 × 15 = 1380 minutes,
        // which is 23:00; the new period is appended last.
        click(list.findViewById(R.id.tv_finish));
        waitForToast("添加成功");
        waitUntil(() -> "08:30-13:30,16:30-21:00,22:00-23:00".equals(rows(list)));

        // The first img_delete in the tree belongs to the first row, 08:30-13:30, which is the row
        // removed.
        list.findViewById(R.id.img_delete).performClick();
        assertEquals("确定删除时间？", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_message)).getText());
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForAnswer();
        waitUntil(() -> "16:30-21:00,22:00-23:00".equals(rows(list)));
        // A new launch shows that the deletion was stored, not only removed from the list.
        open("16:30-21:00,22:00-23:00");
    }

    @Test
    public void theEndMustComeAfterTheStart() {
        login();
        TimeListActivity list = open("08:30-13:30,16:30-21:00");
        click(((TitleBar) list.findViewById(R.id.title_bar)).getRightView());
        // both columns start on 08:30
        click(list.findViewById(R.id.tv_finish));
        // An end time equal to the start counts as not later.
        waitForToast("结束营业时间要大于开始营业时间");
        // 07:30 ends before the start; the picker stays open for another try
        ShadowToast.reset();
        ((NumberPicker) list.findViewById(R.id.options2)).setValue(30);
        // Row 30 is 30 × 15 = 450 minutes, which is 07:30, an hour before the 08:30 start.
        click(list.findViewById(R.id.tv_finish));
        waitForToast("结束营业时间要大于开始营业时间");
        // Neither attempt added a row.
        assertEquals("08:30-13:30,16:30-21:00", rows(list));
    }
}
