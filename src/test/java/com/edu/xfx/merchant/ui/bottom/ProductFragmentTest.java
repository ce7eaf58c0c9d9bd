/*
 * Drives the products tab of MainActivity: categories on the left and the chosen category's goods
 * on the right, both BaseQuickAdapter lists fed from StubServer's shop data. openTab logs in,
 * switches to the tab, takes the second fragment's view and waits for three categories. The
 * helpers read goods names in order and read a row's TextView. They also force a reload by
 * emptying the goods list and calling autoRefresh, and simulate a drag by calling the adapter's
 * DragAndSwipeCallback directly. Several tests edit StubServer data in place to see how the screen
 * reacts after a reload.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.adapter.ProductManagerAdapter;
import com.edu.xfx.merchant.adapter.ProductManagerTypeAdapter;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.google.gson.JsonArray;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods tab: categories on the left, the chosen category's goods on the right. */
public class ProductFragmentTest extends ServerTestCase {

    private MainActivity main;
    private View tab;
    private RecyclerView types;
    private RecyclerView goods;

    private void openTab() {
        login();
        main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_product));
        // Index 1 relies on the fragment manager listing the products fragment second, matching
        // pager position 1.
        tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        types = tab.findViewById(R.id.rv_product_type);
        goods = tab.findViewById(R.id.rv_product_manager);
        // Three categories come from the first shop's goodsTypes.
        waitUntil(() -> types.getAdapter().getItemCount() == 3);
    }

    private ProductManagerAdapter goodsAdapter() {
        return (ProductManagerAdapter) goods.getAdapter();
    }

    private ProductManagerTypeAdapter typesAdapter() {
        return (ProductManagerTypeAdapter) types.getAdapter();
    }

    private TextView goodsRow(int position, int id) {
        return goods.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String goodsNames() {
        // Names are joined with single spaces in adapter order, so two goods A and B give "A B"
        // after the trailing space is trimmed.
        StringBuilder names = new StringBuilder();
        for (ProductManageByTypeEntity.GoodsListBean item : goodsAdapter().getData()) {
            names.append(item.getName()).append(' ');
        }
        return names.toString().trim();
    }

    /** Reloads by pulling down and waits for the answer. */
    private void pullToRefresh() {
        SmartRefreshLayout refresh = tab.findViewById(R.id.smart_refresh);
        // Emptying the list first means the wait below can pass only after the refresh answer
        // arrives; without it, the old rows would satisfy it at once.
        goodsAdapter().setList(null);
        refresh.autoRefresh();
        waitUntil(() -> goodsAdapter().getItemCount() > 0);
    }

    /** Drags a row as ItemTouchHelper does: pick up, move over the target row, drop. */
    private static void drag(RecyclerView list, int from, int to) {
        // The callback belongs to the adapter's draggable module, so drags go through the
        // adapter's own move and save handling.
        DragAndSwipeCallback callback = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
        // Same order as ItemTouchHelper: select for drag, ask onMove, apply with onMoved, then end
        // with clearView as if the row were released.
        callback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG);
        // onMoved runs only when onMove allows the move.
        if (callback.onMove(list, row, target)) {
            callback.onMoved(list, row, from, target, to, 0, 0);
        }
        callback.clearView(list, row);
    }

    @Test
    public void showsCategoriesAndTheChosenOnesGoods() {
        openTab();
        assertEquals("宫保鸡丁饭 鱼香肉丝饭", goodsNames());
        assertEquals("月销: 126", goodsRow(0, R.id.tv_month_sale).getText().toString());
        assertEquals("¥13.60", goodsRow(1, R.id.tv_good_price).getText().toString());
        assertEquals("¥16", goodsRow(1, R.id.tv_good_old_price).getText().toString());
        // Position 2 is the drinks category, whose goods then replace the list.
        click(types.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("珍珠奶茶 可口可乐", goodsNames());
        // The second drink is off sale, so its middle button shows 已下架.
        assertEquals("已下架", goodsRow(1, R.id.tv_center).getText().toString());
        // the last two categories go; the reload after adding goods falls back to the first one
        JsonArray shopTypes = StubServer.data().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("goodsTypes");
        // Removing index 2 before index 1 keeps both indices valid; removing 1 first would shift
        // the third category to index 1 and then remove nothing at 2.
        shopTypes.remove(2);
        shopTypes.remove(1);
        // The title bar's right view starts the add screen; handing back RESULT_OK makes the tab
        // reload.
        click(((TitleBar) tab.findViewById(R.id.title_bar)).getRightView());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitUntil(() -> "宫保鸡丁饭 鱼香肉丝饭".equals(goodsNames()));
        // Only the first category is left after the reload.
        assertEquals(1, typesAdapter().getItemCount());
        pullToRefresh();
        // The selection had been on position 2, which no longer exists, so it falls back to 0.
        assertEquals(0, typesAdapter().getSelectPosition());
        assertEquals("宫保鸡丁饭 鱼香肉丝饭", goodsNames());
    }

    @Test
    public void draggedOrderIsSavedAndShowsAfterAReload() {
        openTab();
        // Dropping row 0 onto row 1 swaps the two goods.
        drag(goods, 0, 1);
        assertEquals("鱼香肉丝饭 宫保鸡丁饭", goodsNames());
        // Emptying the goods means the wait below passes only after the category drag has caused a
        // reload.
        goodsAdapter().setList(null);
        // the highlight follows the dragged category, now third, and the reload shows its goods
        drag(types, 0, 2);
        waitUntil(() -> "鱼香肉丝饭 宫保鸡丁饭".equals(goodsNames()));
        // The category that was first and selected now sits at position 2, and the highlight moved
        // with it.
        assertEquals(2, typesAdapter().getSelectPosition());
        assertEquals("面食", typesAdapter().getData().get(0).getName());
        pullToRefresh();
        // After a full reload the server returns the new category order, showing that the drag was
        // saved.
        assertEquals("饮品", typesAdapter().getData().get(1).getName());
        assertEquals("招牌盖饭", typesAdapter().getData().get(2).getName());
        click(types.findViewHolderForAdapterPosition(2).itemView);
        // The goods order from the first drag was also kept by the server.
        assertEquals("鱼香肉丝饭 宫保鸡丁饭", goodsNames());
    }

    @Test
    public void offSaleAsksFirstAndOnSaleDoesNot() {
        openTab();
        // tv_center toggles sale state; taking a product off sale asks first.
        click(goodsRow(0, R.id.tv_center));
        assertEquals("确定下架商品?", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitUntil(() -> "已下架".equals(goodsRow(0, R.id.tv_center).getText().toString()));
        pullToRefresh();
        assertFalse(goodsAdapter().getData().get(0).isSale());
        // Putting it back on sale sends the change at once, with no popup.
        click(goodsRow(0, R.id.tv_center));
        waitUntil(() -> goodsAdapter().getData().get(0).isSale());
        pullToRefresh();
        assertTrue(goodsAdapter().getData().get(0).isSale());
    }

    @Test
    public void deleteAfterConfirming() {
        openTab();
        // tv_right on row 1 deletes 鱼香肉丝饭 once confirmed.
        click(goodsRow(1, R.id.tv_right));
        assertEquals("确定删除商品?", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("删除成功");
        assertEquals("宫保鸡丁饭", goodsNames());
        // The reload shows the deletion reached the server and was not only removed from the list.
        pullToRefresh();
        assertEquals("宫保鸡丁饭", goodsNames());
    }
}
