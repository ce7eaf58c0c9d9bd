/*
 * Tests school selection: the chain from the shop form's page 1 through SelectSchoolActivity to
 * ManualSelectionActivity and back, the name search on SelectSchoolActivity, and
 * ManualSelectionActivity's own search. In the chain, each screen is built by hand from the intent
 * its caller started, and results travel back up through receiveResult. search, confirm and chosen
 * are shared helpers: they type and fire a search, press the title bar's confirm, and read the
 * chosen list from the result intent.
 */
package com.edu.xfx.merchant.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.views.XfxSearchEditText;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing schools for a new shop; the device gets no location fix here, so by name or by city. */
public class SelectSchoolTest extends ServerTestCase {

    private static void search(Activity screen, String text) {
        XfxSearchEditText box = screen.findViewById(R.id.et_search);
        // Setting the text and then firing IME_ACTION_SEARCH goes through the same path as the
        // keyboard's search key.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void confirm(Activity screen) {
        click(((TitleBar) screen.findViewById(R.id.title_bar)).getRightView());
    }

    @SuppressWarnings("unchecked")
    private static List<SchoolCityEntity.EduAgencyAppEOListBean> chosen(Activity screen) {
        // The cast is unchecked; a missing extra or result intent surfaces here as null or an
        // exception.
        return (List<SchoolCityEntity.EduAgencyAppEOListBean>) shadowOf(screen).getResultIntent().getSerializableExtra("schoolSelectList");
    }

    @Test
    public void citiesByPinyinGiveSeveralSchoolsToTheShopForm() {
        OpenShopActivity shop = launch(OpenShopActivity.class, null);
        Fragment two = shop.getSupportFragmentManager().getFragments().get(1);
        click(two.getView().findViewById(R.id.tv_school));
        Intent toSelect = shadowOf(shop).getNextStartedActivityForResult().intent;
        // Built with the started intent, so the screen receives whatever extras the shop form
        // sent.
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class, toSelect).setup().get();
        // With no location permission granted, the screen reports the failure and falls back to
        // choosing by hand.
        waitForToast("获取定位权限失败");
        confirm(select);
        Intent toManual = shadowOf(select).getNextStartedActivityForResult().intent;
        ManualSelectionActivity manual = Robolectric.buildActivity(ManualSelectionActivity.class, toManual).setup().get();

        RecyclerView cities = manual.findViewById(R.id.rv_category_list);
        RecyclerView schools = manual.findViewById(R.id.rv_school_list);
        // Three cities loaded, with three schools shown for the first city.
        waitUntil(() -> cities.getAdapter().getItemCount() == 3 && schools.getChildCount() == 3);
        // the index bar holds the cities' first pinyin letters: 杭州 H, 南京 N, 武汉 W
        View indexBar = manual.findViewById(R.id.index_bar);
        long now = SystemClock.uptimeMillis();
        // A touch at half the bar's height lands on the middle of three letters, H N W, which is
        // N.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, indexBar.getHeight() / 2f, 0));
        assertEquals("N", ((TextView) manual.findViewById(R.id.tv_side_bar_hint)).getText().toString());

        // Selecting the second city, 南京, reloads the list with its two schools.
        click(row(cities, 1));
        waitUntil(() -> schools.getChildCount() == 2);
        click(row(schools, 0));
        click(row(schools, 1));
        confirm(manual);
        assertTrue(manual.isFinishing());

        // Results are passed up by hand: manual to select, then select to the shop form.
        shadowOf(select).receiveResult(toManual, Activity.RESULT_OK, shadowOf(manual).getResultIntent());
        assertTrue(select.isFinishing());
        shadowOf(shop).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Two chosen schools are shown joined by a comma, in the order they were ticked.
        assertEquals("南京大学仙林校区,东南大学九龙湖校区", ((TextView) two.getView().findViewById(R.id.tv_school)).getText().toString());
    }

    @Test
    public void searchingTheReplacementByNameListsSchoolsToTick() {
        SelectSchoolActivity select = launch(SelectSchoolActivity.class, null);
        // Confirming with nothing ticked is refused before any search is run.
        click(select.findViewById(R.id.ll_sure));
        waitForToast("请选择学校");
        // An empty search is refused without querying the server.
        search(select, "");
        waitForToast("请输入学校名称");
        RecyclerView list = select.findViewById(R.id.rv_school);
        search(select, "浙江");
        waitUntil(() -> list.getChildCount() == 2);
        // Rows are ticked through their ll_root child, not the row itself.
        click(row(list, 0).findViewById(R.id.ll_root));
        click(row(list, 1).findViewById(R.id.ll_root));
        click(select.findViewById(R.id.ll_sure));
        assertEquals(2, chosen(select).size());
        // The chosen list follows row order, so index 1 is the second school ticked.
        assertEquals("浙江工业大学屏峰校区", chosen(select).get(1).getName());
    }

    @Test
    public void manualSearchMatchesLoadedSchoolsAndEachMistakeShowsItsMessage() {
        ManualSelectionActivity manual = launch(ManualSelectionActivity.class, null);
        RecyclerView found = manual.findViewById(R.id.rv_search_school_list);
        // Searching here filters schools already loaded, so the test waits for the cities first.
        waitUntil(() -> ((RecyclerView) manual.findViewById(R.id.rv_category_list)).getAdapter().getItemCount() == 3);
        confirm(manual);
        waitForToast("请选择学校");
        search(manual, "");
        waitForToast("请输入学校名称");
        search(manual, "清华");
        // No match shows the empty view.
        assertEquals(View.VISIBLE, manual.findViewById(R.id.rel_empty).getVisibility());
        search(manual, "科技");
        waitUntil(() -> found.getChildCount() == 2);
        // With matches, the manual-entry row is hidden.
        assertEquals(View.GONE, manual.findViewById(R.id.ll_manual_school).getVisibility());
        // Matches alone select nothing; confirm still asks for a school.
        confirm(manual);
        waitForToast("请选择学校");
        click(row(found, 1));
        confirm(manual);
        assertEquals("华中科技大学", chosen(manual).get(0).getName());
    }
}
