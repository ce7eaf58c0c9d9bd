/*
 * Drives the product form through the app's screens against the test server: opening it from the
 * goods tab, filling it, choosing a picture from the gallery or the image search, editing specs,
 * attributes and discount, and checking the validation toasts of the form and its sub-screens. The
 * helpers share the main screen and the goods list through fields that openProductTab sets, so any
 * test using openAddForm, goods(int) or the list must call openProductTab first. Sub-screens are
 * opened with a click and next. Their results come back through returnTo, which must run before
 * the starting screen is read again.
 */
package com.edu.xfx.merchant.ui.product;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.adapter.ProductAttributeAdapter;
import com.edu.xfx.merchant.adapter.ProductManagerAdapter;
import com.edu.xfx.merchant.adapter.SearchImageGridAdapter;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.product.type.ProductTypeManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding and editing a product: the form, its picture, specs and attributes. */
public class AddEditProductTest extends ServerTestCase {

    /**
     * Set only by openProductTab, and null in tests that launch the form directly.
     */
    private MainActivity main;
    private RecyclerView goods;

    /**
     * Logs in, opens the main screen and switches to the goods tab. It then waits until the tab's
     * list holds the two products the tests start from. The tab's view is taken from the fragment
     * at index 1, so that index must stay the goods fragment.
     */
    private void openProductTab() {
        login();
        main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_product));
        goods = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_product_manager);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
    }

    /** The title bar's "添加商品" on the goods tab. */
    private AddEditProductActivity openAddForm() {
        // Looks the goods fragment up again at index 1 instead of keeping its view, so
        // openProductTab must have run first.
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        click(((TitleBar) tab.findViewById(R.id.title_bar)).getRightView());
        return next(main, AddEditProductActivity.class);
    }

    /**
     * Reads straight from the adapter's data, so after the list changes callers first wait on the
     * item count.
     */
    private ProductManageByTypeEntity.GoodsListBean goods(int position) {
        return ((ProductManagerAdapter) goods.getAdapter()).getData().get(position);
    }

    /** Picks a picture in the gallery: the app's gallery call, then the library's result callback. */
    private static void pickFromGallery(AddEditProductActivity form) throws Exception {
        // the library ignores an open within 600 ms of its last one, a time kept across tests while
        // Robolectric's clock starts again for each test
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        // With the stored time at -1000, the gap to any clock reading of zero or more is at least
        // 1000 ms, which is past the 600 ms window.
        lastOpen.setLong(null, -1000);
        // tv_item1 in the popup is the gallery choice. The picker screen itself is skipped: the
        // result listener registered in the selector config is called directly with a single
        // LocalMedia.
        click(form.findViewById(R.id.img_add));
        click(latestPopup().getContentView().findViewById(R.id.tv_item1));
        // A small file is written to the cache directory so that the chosen media points at a path
        // that exists on disk.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // Waits for the latest dialog to close, so the form has finished with the chosen file
        // before the caller types into it.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity from, Activity finished) {
        // Fails at once if the finished screen never called finish. Otherwise its result code and
        // intent are delivered to the starting screen, with the request matched through the
        // finished screen's intent. Idling the main looper then runs any work the result posts.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * One overload finds a field under any view, such as a popup or a list row. The other searches
     * an activity's decor view.
     */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking for
     * such a row throws here.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * On the spec and attribute screens, the title bar's right view is the save action.
     */
    private static void save(Activity activity) {
        click(((TitleBar) activity.findViewById(R.id.title_bar)).getRightView());
    }

    /** Types into the name popup and confirms it. */
    private static void enterInPopup(String text) {
        // Takes the most recent popup, so it must follow the click that opened the name popup.
        View popup = latestPopup().getContentView();
        type(popup, R.id.et_des, text);
        click(popup.findViewById(R.id.tv_sure));
    }

    /**
     * Reads the toast right after the click, so it only fits checks the form makes before any
     * server call.
     */
    private static void commitShows(AddEditProductActivity form, String message) {
        click(form.findViewById(R.id.tv_commit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedProductShowsInTheList() throws Exception {
        openProductTab();
        AddEditProductActivity form = openAddForm();
        // When the form is opened from the tab, it starts with the category 招牌盖饭 already chosen.
        assertEquals("招牌盖饭", ((TextView) form.findViewById(R.id.tv_sort)).getText().toString());
        pickFromGallery(form);
        type(form, R.id.et_product_name, "番茄炒蛋饭");
        type(form, R.id.et_price, "14");
        type(form, R.id.et_package_price, "1");
        type(form, R.id.et_current_ku, "50");
        type(form, R.id.et_max_ku, "100");
        // Commit waits on a server reply, so the toast is awaited instead of read at once.
        click(form.findViewById(R.id.tv_commit));
        waitForToast("商品添加成功");
        returnTo(main, form);
        // The new product appears as the third row, after the two the list started with.
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("番茄炒蛋饭", goods(2).getName());
        // The stored picture URL contains the goods upload path, which shows the chosen file was
        // uploaded.
        assertTrue(goods(2).getImg().getFileUrl().contains("/xfx-merchant/goods/"));
    }

    @Test
    public void editWithSpecsAttributesAndDiscount() {
        openProductTab();
        // tv_left on the first row opens the form in edit mode for that product.
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left));
        AddEditProductActivity form = next(main, AddEditProductActivity.class);
        RecyclerView attributes = form.findViewById(R.id.rv_attribute);
        // The product loads with one attribute group.
        waitUntil(() -> attributes.getAdapter().getItemCount() == 1);

        click(form.findViewById(R.id.tv_add_spec));
        SpecManagerActivity specs = next(form, SpecManagerActivity.class);
        // The first row of the spec screen starts with the product's current price of 18.
        assertEquals("18", ((EditText) row(specs, 0).findViewById(R.id.et_price)).getText().toString());
        type(row(specs, 0), R.id.et_spec_name, "小份");
        // Adds a second spec row. Its fields can only be reached through row(specs, 1) after this
        // click.
        click(specs.findViewById(R.id.ll_add_spec));
        type(row(specs, 1), R.id.et_spec_name, "大份");
        type(row(specs, 1), R.id.et_price, "22");
        save(specs);
        returnTo(form, specs);

        click(form.findViewById(R.id.ll_manager_attribute));
        AttributeManagerActivity attrs = next(form, AttributeManagerActivity.class);
        RecyclerView spiciness = row(attrs, 0).findViewById(R.id.rv_sub_attribute);
        // Deletes the first value of the first attribute group. The check at the end finds 微辣 as
        // that group's first value.
        click(spiciness.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del_item));
        click(attrs.findViewById(R.id.ll_add_attribute));
        // Adds a new group named 份量. The row's tv_add then adds the single value 加饭, with each
        // name entered in a popup.
        enterInPopup("份量");
        click(row(attrs, 1).findViewById(R.id.tv_add));
        enterInPopup("加饭");
        save(attrs);
        returnTo(form, attrs);

        click(form.findViewById(R.id.switch_view_discount));
        // One press of minus sets the discount to 8.5, that is 85 percent, so the row later shows
        // 18 × 0.85 = 15.30.
        click(form.findViewById(R.id.rl_sub));
        click(form.findViewById(R.id.tv_commit));
        waitForToast("商品编辑成功");
        returnTo(main, form);
        // Waits on the spec count because the list reloads after the result comes back. Both specs
        // are now stored.
        waitUntil(() -> goods(0).getSpecList().size() == 2);
        assertEquals("大份", goods(0).getSpecList().get(1).getName());
        assertEquals(8.5f, goods(0).getDiscount(), 0);
        assertEquals("¥15.30", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_good_price)).getText().toString());

        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left));
        // Opening the form again loads the product from the server, so the two groups checked
        // below are what was saved.
        AddEditProductActivity again = next(main, AddEditProductActivity.class);
        RecyclerView saved = again.findViewById(R.id.rv_attribute);
        waitUntil(() -> saved.getAdapter().getItemCount() == 2);
        ProductAttributeAdapter adapter = (ProductAttributeAdapter) saved.getAdapter();
        assertEquals("微辣", adapter.getData().get(0).getAttrItemList().get(0).getName());
        assertEquals("加饭", adapter.getData().get(1).getAttrItemList().get(0).getName());
    }

    @Test
    public void pictureFromTheImageSearch() {
        openProductTab();
        AddEditProductActivity form = openAddForm();
        click(form.findViewById(R.id.img_add));
        // tv_item2 is the image-search choice. Without the storage permission it only shows a
        // denial toast.
        click(latestPopup().getContentView().findViewById(R.id.tv_item2));
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        // Once MANAGE_EXTERNAL_STORAGE is granted, the same choice opens the search screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.img_add));
        click(latestPopup().getContentView().findViewById(R.id.tv_item2));
        SearchImageActivity search = next(form, SearchImageActivity.class);
        // An empty search term is refused at once with a toast.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "牛肉面");
        click(search.findViewById(R.id.tv_search));
        RecyclerView grid = search.findViewById(R.id.rv);
        // Results come from the server, so the grid is awaited instead of read at once.
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a picture puts its URL into the result intent under imgUrl.
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("imgUrl").endsWith("goods_noodle.png"));
        returnTo(form, search);
        // On return, the form fills the name field with the search term.
        assertEquals("牛肉面", ((EditText) form.findViewById(R.id.et_product_name)).getText().toString());
        // Waits for the latest dialog to close before typing into the form.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(form, R.id.et_price, "15");
        type(form, R.id.et_package_price, "1");
        type(form, R.id.et_current_ku, "50");
        type(form, R.id.et_max_ku, "100");
        click(form.findViewById(R.id.tv_commit));
        waitForToast("商品添加成功");
        returnTo(main, form);
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        // A picture taken from the search also ends up under the goods upload path.
        assertTrue(goods(2).getImg().getFileUrl().contains("/xfx-merchant/goods/"));
    }

    @Test
    public void imageSearchPagesOnAndAnEmptySearchEmptiesTheGrid() {
        // Appends 120 entries to the server's images data, each keyed seed/p{i}.png and tagged
        // p{i}. The paging checked below reads from this array.
        JsonArray images = StubServer.data().getAsJsonArray("images");
        for (int i = 0; i < 120; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("key", "seed/p" + i + ".png");
            image.addProperty("tags", "p" + i);
            images.add(image);
        }
        Bundle extras = new Bundle();
        extras.putString("productName", "牛肉面");
        SearchImageActivity search = launch(SearchImageActivity.class, extras);
        SearchImageGridAdapter grid = (SearchImageGridAdapter) search.<RecyclerView>findViewById(R.id.rv).getAdapter();
        // The first page holds 50 results.
        waitUntil(() -> grid.getData().size() == 50);
        search.<SmartRefreshLayout>findViewById(R.id.smart_refresh).autoLoadMore();
        // page 2 is results 50-99: the 7 seeded pictures come first, so p43 is the 51st
        waitUntil(() -> grid.getData().size() > 50);
        // The second page adds a full 50 more, bringing the total to 100.
        assertEquals(100, grid.getData().size());
        assertTrue(grid.getData().get(50).getThumbURL().endsWith("/p43.png"));

        // Replacing images with an empty array makes the next search return nothing. The grid must
        // then empty instead of keeping the old results.
        StubServer.data().add("images", new JsonArray());
        type(search, R.id.et_search, "饺子");
        click(search.findViewById(R.id.tv_search));
        waitUntil(() -> grid.getData().isEmpty());
    }

    @Test
    public void formChecksStopWithTheirMessages() throws Exception {
        login();
        Bundle extras = new Bundle();
        // what the goods tab passes while the shop has no category
        extras.putSerializable("productManageByTypeEntity", new ProductManageByTypeEntity());
        AddEditProductActivity form = launch(AddEditProductActivity.class, extras);
        // Each commitShows checks the next rule in the order the form applies them: picture, name,
        // category, price, box fee, current stock, then maximum stock. Each step fills in what the
        // previous message asked for.
        commitShows(form, "请上传商品图片");
        pickFromGallery(form);
        commitShows(form, "请输入商品名称");
        type(form, R.id.et_product_name, "番茄炒蛋饭");
        commitShows(form, "请选择商品分类");
        click(form.findViewById(R.id.ll_sort));
        ProductTypeManagerActivity types = next(form, ProductTypeManagerActivity.class);
        RecyclerView list = types.findViewById(R.id.rv);
        // The category screen lists three categories, and row 1 is 面食.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        click(row(types, 1));
        returnTo(form, types);
        assertEquals("面食", ((TextView) form.findViewById(R.id.tv_sort)).getText().toString());
        commitShows(form, "请输入商品价格");
        type(form, R.id.et_price, "14");
        commitShows(form, "请输入餐盒费");
        type(form, R.id.et_package_price, "1");
        commitShows(form, "请输入当前库存");
        // After tv_end is clicked, the current-stock check passes and only the maximum stock is
        // still missing.
        click(form.findViewById(R.id.tv_end));
        commitShows(form, "请输入最大库存");

        click(form.findViewById(R.id.switch_view_discount));
        // Two presses of plus reach the upper end of the range and show the lowest-discount toast.
        click(form.findViewById(R.id.tv_add));
        click(form.findViewById(R.id.tv_add));
        assertEquals("已是最低折扣", ShadowToast.getTextOfLatestToast());
        // Eighteen presses of minus reach the other end, 1.0, and show the highest-discount toast.
        for (int i = 0; i < 18; i++) {
            click(form.findViewById(R.id.rl_sub));
        }
        assertEquals("已是最大折扣", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", ((TextView) form.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void specAndAttributeChecks() {
        login();
        // Launched with an empty bundle, not from the goods tab.
        AddEditProductActivity form = launch(AddEditProductActivity.class, new Bundle());
        click(form.findViewById(R.id.tv_add_spec));
        SpecManagerActivity specs = next(form, SpecManagerActivity.class);
        // Save checks the rows in order and reports the first one missing a name, then the first
        // missing a price, counting rows from 1.
        save(specs);
        assertEquals("请输入第1项规格名", ShadowToast.getTextOfLatestToast());
        type(row(specs, 0), R.id.et_spec_name, "小份");
        save(specs);
        assertEquals("请输入第1项价格", ShadowToast.getTextOfLatestToast());
        type(row(specs, 0), R.id.et_price, "10");
        // Starting from one row, two adds make three rows. The third add is refused with the
        // at-most-three toast.
        click(specs.findViewById(R.id.ll_add_spec));
        click(specs.findViewById(R.id.ll_add_spec));
        click(specs.findViewById(R.id.ll_add_spec));
        assertEquals("最多只能添加三种规格", ShadowToast.getTextOfLatestToast());
        // Row 2 is new and empty, so save stops at its name.
        save(specs);
        assertEquals("请输入第2项规格名", ShadowToast.getTextOfLatestToast());
        click(row(specs, 0).findViewById(R.id.tv_del)); // the rows are bound again on other rows' views
        // After the first row is deleted, the row now first has an empty price, which shows that
        // the former second row moved up.
        assertEquals("", ((EditText) row(specs, 0).findViewById(R.id.et_price)).getText().toString());
        type(row(specs, 1), R.id.et_spec_name, "大份");
        type(row(specs, 1), R.id.et_price, "12");
        // Row 0, the former second row, still has no name, so save reports row 1.
        save(specs);
        assertEquals("请输入第1项规格名", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.tv_add_attribute));
        AttributeManagerActivity attrs = next(form, AttributeManagerActivity.class);
        click(attrs.findViewById(R.id.ll_add_attribute));
        // An empty name is refused with a toast. The next call then enters a real name into the
        // popup.
        enterInPopup("");
        assertEquals("添加属性名称", ShadowToast.getTextOfLatestToast());
        enterInPopup("辣度");
        save(attrs);
        // A group with no values cannot be saved.
        assertEquals("请为第1项属性添加属性值", ShadowToast.getTextOfLatestToast());
    }
}
