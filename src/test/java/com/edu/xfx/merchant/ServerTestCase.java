package com.edu.xfx.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.Url;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.mob.pushsdk.MobPush;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.posprinter.service.PosprinterService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend replacement (stubs/server), started in-process on a free port
 * of 127.0.0.1 with fresh data for every test; the app is pointed at it by xfx.api.base.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static final String PHONE = "13800138000";
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        port = StubServer.start(port);
        System.setProperty("xfx.api.base", StubServer.getBaseUrl());
    }

    @Before
    public void freshData() throws Exception {
        StubServer.start(port);
        // ButterKnife's click debouncer re-arms through the main looper, whose queue a test's end drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A process starts with no Glide; one kept for the next test would use this test's cache dir. */
    @After
    public void dropGlide() {
        Glide.tearDown();
    }

    /** Logs the data file's merchant in as LoginActivity.accountLogin does after a password login. */
    protected static LoginRegisterEntity login() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("accountPwd", XfxRSAUtils.rsaEncode("12345678", Url.RSA_KEY));
        params.put("name", PHONE);
        LoginRegisterEntity entity = new CustomRequest().build().create(ApiService.class)
                .login(params).blockingFirst().getData();
        XfxUserHelper.getInstance().saveLoginEntity(entity);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", entity.getToken());
        EasyHttp.getInstance().addCommonHeaders(headers);
        return entity;
    }

    protected static <T extends Activity> T launch(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that `from` asked for, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on io threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and lets ButterKnife's debouncer re-arm. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Forgets what earlier tests left in the static printer link and push/printer stand-ins. */
    protected static void noPrinterNoPush() {
        MobPush.reset();
        PosprinterService.reset();
        ConnectUtils.ISCONNECT = false;
        ConnectUtils.binder = null;
    }

    /**
     * Lets bindService reach the posprinter stand-in, as the installed service would (Robolectric
     * binds no service by itself).
     */
    protected static void installPrinterService() {
        Application app = RuntimeEnvironment.getApplication();
        PosprinterService service = Robolectric.setupService(PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PosprinterService.class), service.onBind(null));
    }

    /** The row at this position, with the list laid out tall enough to hold every row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text the posprinter stand-in received, one piece a line (GBK, as the printer reads it). */
    protected static String printed() {
        StringBuilder text = new StringBuilder();
        for (byte[] piece : PosprinterService.getSentData()) {
            text.append(new String(piece, Charset.forName("GBK"))).append('\n');
        }
        return text.toString();
    }
}
