/*
 * Tests CommentActivity's review list: paging, stacked filters, replying, and the picture preview.
 * open() runs before each test; it logs in, launches the screen and waits for a first page of ten
 * reviews. row forces a tall layout so any loaded position has a view holder, and filter picks an
 * option in a tab's popup and waits for the resulting count. The last test edits StubServer.data()
 * and refreshes, so the seeded first review gains a repeated picture and one with no file.
 */
package com.edu.xfx.merchant.ui.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customer reviews: filters, pages, replies and the picture preview. */
public class CommentTest extends ServerTestCase {

    private CommentActivity comments;
    private RecyclerView rv;
    private SmartRefreshLayout refresh;

    @Before
    public void open() {
        login();
        comments = launch(CommentActivity.class, null);
        rv = comments.findViewById(R.id.rv);
        refresh = comments.findViewById(R.id.smart_refresh);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
    }

    /**
     * measure(0, 0) measures with an unspecified size; the 20000-pixel-tall layout then binds
     * every loaded row, where a smaller one would leave findViewHolderForAdapterPosition null for
     * later positions.
     */
    private View row(int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a filter tab and picks an option of its popup. */
    private void filter(int tab, int option, int expectedRows) {
        // The popup comes from latestPopup(), so the options must belong to the most recently
        // shown popup.
        click(comments.findViewById(tab));
        // The options list also needs a forced layout before its view holders exist.
        RecyclerView options = latestPopup().getContentView().findViewById(R.id.rv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        click(options.findViewHolderForAdapterPosition(option).itemView);
        waitUntil(() -> rv.getAdapter().getItemCount() == expectedRows);
    }

    @Test
    public void pagesAndFiltersNarrowTheReviews() {
        assertEquals("蒋同学", text(row(0), R.id.tv_nick_name));
        assertEquals("超赞", text(row(0), R.id.tv_wei_dao));
        refresh.autoLoadMore();
        // Eleven: the ten-row first page plus one row on the second.
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertFalse(refresh.autoLoadMore()); // the short page was the last

        // The filters stack, so the counts shrink as 11, 8, 4, 3; resetting only the first tab to
        // 全部 gives 4 with the other two still set.
        filter(R.id.ll_des, 2, 8);       // 未回复
        assertEquals("未回复", text(comments.getWindow().getDecorView(), R.id.tv_tab3));
        filter(R.id.ll_rating, 1, 4);    // 5星
        filter(R.id.ll_reply, 1, 3);     // 有内容
        assertEquals("钱同学", text(row(2), R.id.tv_nick_name));
        filter(R.id.ll_des, 0, 4);       // 全部: the replied one is back
    }

    @Test
    public void replyIsSavedAndShown() {
        assertEquals(View.GONE, row(0).findViewById(R.id.card_view_reply).getVisibility());
        click(row(2).findViewById(R.id.tv_reply));
        // Opening a reply dialog and backing out of it must leave no trace.
        ShadowDialog.getLatestDialog().onBackPressed(); // closed without sending
        click(row(0).findViewById(R.id.tv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input_message);
        assertEquals("回复:蒋同学", input.getHint().toString());
        click(dialog.findViewById(R.id.tv_send));
        // The empty-send check is local, so the toast is read at once rather than awaited.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        input.setText("谢谢同学,欢迎再来!");
        click(dialog.findViewById(R.id.tv_send));
        waitForToast("回复成功");
        assertEquals("谢谢同学,欢迎再来!", text(row(0), R.id.tv_reply_content));
        // After a reply, its text shows and the reply button is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_reply).getVisibility());

        // The 已回复 filter reloads from the server, so the reply showing here proves it was stored.
        filter(R.id.ll_des, 1, 4);       // 已回复: the server kept it
        assertEquals("谢谢同学,欢迎再来!", text(row(0), R.id.tv_reply_content));
    }

    @Test
    public void pictureOpensInThePreview() {
        // The picture row is a nested RecyclerView and needs its own layout pass.
        RecyclerView pictures = row(0).findViewById(R.id.rv_img);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 400);
        click(pictures.findViewHolderForAdapterPosition(0).itemView);
        PreviewPicActivity preview = next(comments, PreviewPicActivity.class);
        // 1/1: the review holds a single picture.
        assertEquals("1/1", text(preview.getWindow().getDecorView(), R.id.tv_current_page));
        ViewPager pager = preview.findViewById(R.id.pv_pic_preview);
        waitUntil(() -> pager.getChildCount() == 1); // the picture came from the replacement
        click(preview.findViewById(R.id.tv_save));
        waitForToast("保存成功");
        // Tapping the page closes the preview.
        click(pager.getChildAt(0));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aQuickSwipeKeepsJustThePreviewsPagesAlsoOneWithAMissingPicture() {
        JsonArray pictures = StubServer.data().getAsJsonArray("shops").get(0).getAsJsonObject()
                .getAsJsonArray("reviews").get(0).getAsJsonObject().getAsJsonArray("imgList");
        // Adds a repeat of the first picture and a path with no file, for three pictures in all.
        pictures.add(pictures.get(0));
        pictures.add(JsonParser.parseString("{\"filePath\": \"oss/xfx-merchant/seed/gone.png\"}"));
        // Refreshing reloads the list so it picks up the edited data.
        refresh.autoRefresh();
        waitUntil(() -> row(0).<RecyclerView>findViewById(R.id.rv_img).getAdapter().getItemCount() == 3);
        RecyclerView thumbs = row(0).findViewById(R.id.rv_img);
        thumbs.measure(0, 0);
        thumbs.layout(0, 0, 1080, 400);
        click(thumbs.findViewHolderForAdapterPosition(0).itemView);
        PreviewPicActivity preview = next(comments, PreviewPicActivity.class);
        ViewPager pager = preview.findViewById(R.id.pv_pic_preview);
        // Jumps to the third picture without animation, while the first may still be loading.
        pager.setCurrentItem(2, false); // before the first page's picture came
        int size = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        waitUntil(() -> {
            pager.measure(size, size);
            pager.layout(0, 0, 720, 720);
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = (ImageView) pager.getChildAt(i);
                // Until every held page has a drawable and a laid-out width, the check keeps
                // waiting.
                if (page.getDrawable() == null || page.getWidth() == 0) {
                    return false; // not loaded, or a page the pager no longer holds
                }
            }
            // Once every held page is loaded, the pager must hold exactly two of them.
            return pager.getChildCount() == 2;
        });
        // Tapping the second held page closes the preview.
        click(pager.getChildAt(1));
        assertTrue(preview.isFinishing());
    }
}
