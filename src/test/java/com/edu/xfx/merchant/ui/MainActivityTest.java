/*
 * Exercises MainActivity for a logged-in merchant: its three-tab pager, leaving through a double
 * back press, connecting a saved Bluetooth printer, and new-order pushes. Before each test,
 * loggedIn calls ServerTestCase's noPrinterNoPush and login helpers. It also sets up Robolectric's
 * ShadowMediaPlayer so every created player lands in players, which lets tests count sounds and
 * read their state. Printer behaviour is steered through PosprinterService and the address stored
 * in Hawk. Pushes are injected with MobPush.deliverNotifyMessage, carrying extras built by push.
 */
package com.edu.xfx.merchant.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.order.OrderDetailActivity;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.orhanobut.hawk.Hawk;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the back key, the saved printer and new-order pushes. */
public class MainActivityTest extends ServerTestCase {

    /**
     * Printer address stored in Hawk before launch, and in one test marked unreachable.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    /**
     * Shadows in creation order; index 0 belongs to the first push's sound and index 1 to the
     * second.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void loggedIn() {
        noPrinterNoPush();
        login();
        // Every data source gets an empty MediaInfo, so players can be prepared and started
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // throws as a device does
            players.add(shadow);
        });
    }

    @Test
    public void tabsSwitchThePagerASavedPrinterConnectsAndBackTwiceLeaves() {
        installPrinterService();
        // Storing the address before launch is what makes the screen try to connect on start.
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", PRINTER);
        MainActivity main = launch(MainActivity.class, null);
        waitForToast("蓝牙打印机连接成功");
        assertTrue(ConnectUtils.ISCONNECT);

        ViewPager pager = main.findViewById(R.id.view_page);
        TextView orders = main.findViewById(R.id.tv_order);
        TextView mine = main.findViewById(R.id.tv_mine);
        click(main.findViewById(R.id.tv_product));
        // Pager indices follow the tabs: 0 orders, 1 products, 2 mine.
        assertEquals(1, pager.getCurrentItem());
        click(mine);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(mine.isSelected());
        assertFalse(orders.isSelected());
        click(orders);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(orders.isSelected());

        // The first back press only shows the toast; the second consecutive press moves the task
        // back instead of staying.
        pressBack(main);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        pressBack(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void anUnreachablePrinterOffersToReconnect() {
        installPrinterService();
        // With the address marked unreachable, the connect attempt fails and the reconnect popup
        // appears.
        PosprinterService.markUnreachable(PRINTER);
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", PRINTER);
        MainActivity main = launch(MainActivity.class, null);
        waitForToast("蓝牙打印机连接失败");
        TextView message = latestPopup().getContentView().findViewById(R.id.tv_message);
        assertEquals("蓝牙打印机已断开,重新去连接吗？", message.getText().toString());
        // Yes on the reconnect popup leads to PrinterActivity.
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        next(main, PrinterActivity.class);
    }

    @Test
    public void aNewOrderPushRingsPrintsAndOpensTheOrder() {
        installPrinterService();
        Hawk.put("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", PRINTER);
        // Built through a controller rather than launch so that this instance can be destroyed
        // later in the test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitUntil(() -> ConnectUtils.ISCONNECT);
        // The push alias must be set once the screen starts; login ran in setup.
        assertEquals("u1", MobPush.getAlias());

        MobPushNotifyMessage message = MobPush.deliverNotifyMessage(main, "新订单", "您有一笔新订单", push("o3"));
        // The printed text from the printer service must hold the ticket line for pickup number 3
        // and the dish of order o3.
        waitUntil(() -> printed().contains("取餐号#3"));
        assertTrue(printed().contains("鱼香肉丝饭"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        AudioManager audio = main.getSystemService(AudioManager.class);
        // Ringing raises the music stream to its maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Opening the notification starts OrderDetailActivity with the push's relId as the orderId
        // extra.
        MobPush.openNotifyMessage(main, message);
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o3", detail.getStringExtra("orderId"));

        // logging out closes the screen; the next login opens a new one in the same process
        screen.destroy();
        login();
        MainActivity again = launch(MainActivity.class, null);
        MobPush.deliverNotifyMessage(again, "新订单", "您有一笔新订单", push("o3"));
        // With the marker occurring twice inside the printed text, split returns 3 parts, so this
        // waits for the second print and the second player.
        waitUntil(() -> players.size() == 2 && printed().split("取餐号#3").length == 3);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void withTheSoundOffAndNoPrinterAPushStaysSilent() {
        // The sound setting is off, and no printer service is installed in this test.
        Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_MP3", false);
        MainActivity main = launch(MainActivity.class, null);
        MobPush.deliverNotifyMessage(main, "新订单", "您有一笔新订单", push("o3"));
        // One second of looper time gives any sound or print the chance to start before the test
        // asserts that none did.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(players.isEmpty());
        assertTrue(PosprinterService.getSentData().isEmpty());
    }

    private static HashMap<String, String> push(String orderId) {
        HashMap<String, String> extras = new HashMap<>();
        // pushData is a JSON string with type OrderEO and the order id as relId; relId is what
        // later becomes the orderId extra.
        extras.put("pushData", "{\"type\":\"OrderEO\",\"relId\":\"" + orderId + "\"}");
        return extras;
    }

    private static void pressBack(MainActivity main) {
        // onKeyDown is called directly, and idling afterwards lets the toast and the task move be
        // processed before the asserts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
