/*
 * Exercises the category screen reached from the product form's category row: adding, renaming,
 * reordering by drag, deleting and choosing a category, along with the checks that refuse bad
 * input. Each test starts with openFromTheProductForm, which sets the form, manager and list
 * fields the helpers read. It then waits for the three categories the server starts with. Results
 * go back to the starting screen through returnTo, which first checks that the finished screen
 * called finish.
 */
package com.edu.xfx.merchant.ui.product.type;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.adapter.ProductTypeAdapter;
import com.edu.xfx.merchant.ui.product.AddEditProductActivity;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, managed from the product form's category row. */
public class ProductTypeManagerTest extends ServerTestCase {

    private AddEditProductActivity form;
    private ProductTypeManagerActivity manager;
    private RecyclerView list;

    private void openFromTheProductForm() {
        login();
        form = launch(AddEditProductActivity.class, new Bundle());
        click(form.findViewById(R.id.ll_sort));
        manager = next(form, ProductTypeManagerActivity.class);
        list = manager.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    private String name(int position) {
        return ((ProductTypeAdapter) list.getAdapter()).getData().get(position).getName();
    }

    /**
     * Throws if the row at that position is not laid out, because the view holder is then null.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private AddEditProductTypeActivity openAdd() {
        click(((TitleBar) manager.findViewById(R.id.title_bar)).getRightView());
        return next(manager, AddEditProductTypeActivity.class);
    }

    /**
     * Sets the name and presses save without waiting. An empty name is refused at once, while
     * other names need the server's toast to be awaited.
     */
    private static void save(AddEditProductTypeActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.et_sort_name)).setText(name);
        click(edit.findViewById(R.id.tv_save));
    }

    @Test
    public void addRenameSortDeleteAndChoose() {
        openFromTheProductForm();
        AddEditProductTypeActivity add = openAdd();
        save(add, "小吃");
        waitForToast("添加分类成功");
        returnTo(manager, add);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        click(row(3, R.id.img_edit));
        AddEditProductTypeActivity edit = next(manager, AddEditProductTypeActivity.class);
        assertEquals("小吃", ((EditText) edit.findViewById(R.id.et_sort_name)).getText().toString());
        save(edit, "炸串");
        waitForToast("编辑分类成功");
        returnTo(manager, edit);
        waitUntil(() -> "炸串".equals(name(3)));

        // Drives the adapter's drag callback by hand in the order ItemTouchHelper uses: select the
        // fourth row, move it from position 3 to 0, then clear it.
        DragAndSwipeCallback drag = ((ProductTypeAdapter) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder moved = list.findViewHolderForAdapterPosition(3);
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(list, moved, 3, list.findViewHolderForAdapterPosition(0), 0, 0, 0);
        drag.clearView(list, moved);
        // The moved row now shows sort number 1 and is named 炸串, and the former first row has
        // dropped to second.
        waitUntil(() -> "1".equals(((TextView) row(0, R.id.tv_sort_number)).getText().toString()) && "炸串".equals(name(0)));
        assertEquals("招牌盖饭", name(1));

        click(row(0, R.id.img_delete));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("删除成功");
        ((SmartRefreshLayout) manager.findViewById(R.id.smart_refresh)).autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && "招牌盖饭".equals(name(0)));

        // Tapping a row hands that category back to the form, and row 2 is 饮品.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        returnTo(form, manager);
        assertEquals("饮品", ((TextView) form.findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void checksAndServerRefusals() {
        openFromTheProductForm();
        AddEditProductTypeActivity add = openAdd();
        save(add, "");
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        // A name that already exists is refused by the server.
        save(add, "面食");
        waitForToast("分类名称已存在");

        // The first category still holds products, so deleting it is refused and the list keeps
        // three rows.
        click(row(0, R.id.img_delete));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("该分类下还有商品,请先删除或移走商品");
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
