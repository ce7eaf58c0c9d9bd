/*
 * Robolectric tests of the feedback screen. The description and phone are checked in order on the
 * device, the picked pictures are uploaded through the OSS client to the StubServer, and the form
 * is then posted to feedback/add. open adds an EasyHttp interceptor that parses the JSON body of
 * feedback/add into sent before passing the request on, so a test can inspect what the app posted;
 * sent stays null if that request never happens. pick stands in for the gallery by writing
 * temporary files and calling the selector's result listener directly.
 */
package com.edu.xfx.merchant.ui.mine;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.adapter.AddImageAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: text, phone and pictures uploaded through the app's OSS helper. */
public class FeedBackTest extends ServerTestCase {

    private FeedBackActivity feedBack;
    /**
     * Assigned only by the interceptor when a feedback/add request passes through, so null means
     * the form was never posted.
     */
    private JsonObject sent;

    @Before
    public void open() {
        login();
        // keeps the body of feedback/add as the app sent it
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("feedback/add")) {
                Buffer body = new Buffer();
                // The body is copied into a separate buffer, and the unchanged request is passed
                // on below.
                chain.request().body().writeTo(body);
                // The body is expected to be a JSON object; any other body would throw here and
                // fail the request.
                sent = JsonParser.parseString(body.readUtf8()).getAsJsonObject();
            }
            return chain.proceed(chain.request());
        });
        feedBack = launch(FeedBackActivity.class, null);
    }

    /** Taps the add cell and hands the pictures to the listener the app gave the gallery. */
    private void pick(String... contents) throws Exception {
        // the selector ignores a tap within 600 ms of the last one, also one of an earlier test
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // lastClickTime is static, so the field is set with a null target. Resetting it to 0 makes
        // the next tap count even when an earlier tap happened shortly before.
        lastClick.setLong(null, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rv = feedBack.findViewById(R.id.rv);
        // The first child of the adapter's footer is the add cell, which opens the selector and
        // registers its result listener.
        click(((AddImageAdapter) rv.getAdapter()).getFooterLayout().getChildAt(0));
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String content : contents) {
            // Each string becomes a temporary .jpg whose bytes are its UTF-8 text, so the uploaded
            // content can later be compared with the same string.
            File file = File.createTempFile("feedback", ".jpg");
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            media.setFileName(file.getName());
            result.add(media);
        }
        // The listener is the one the add-cell tap registered; calling it delivers the files as if
        // chosen in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private void type(int id, String text) {
        ((EditText) feedBack.findViewById(id)).setText(text);
    }

    @Test
    public void textAndPicturesAreSent() throws Exception {
        type(R.id.et_des, "高峰期打印机经常断开");
        // The counter shows the characters left out of 100. The 10-character description gives 100
        // - 10 = 90, shown as "90/100".
        assertEquals("90/100", ((TextView) feedBack.findViewById(R.id.tv_input_num)).getText().toString());
        type(R.id.et_phone, PHONE);
        pick("picture one", "picture two");
        click(feedBack.findViewById(R.id.tv_sure));
        waitForToast("反馈成功，我们审核确认后会与你联系");
        assertTrue(feedBack.isFinishing());

        assertEquals("高峰期打印机经常断开", sent.get("remarks").getAsString());
        assertEquals(PHONE, sent.get("phone").getAsString());
        assertEquals(2, sent.getAsJsonArray("fileList").size());
        String[] contents = {"picture one", "picture two"};
        int i = 0;
        for (JsonElement e : sent.getAsJsonArray("fileList")) {
            String path = e.getAsJsonObject().get("filePath").getAsString();
            // Each file key sits under the feedback folder, and its name field equals the key
            // without the "oss/xfx-merchant/" prefix.
            assertTrue(path, path.startsWith("oss/xfx-merchant/feedback/"));
            assertEquals(path, "oss/xfx-merchant/" + e.getAsJsonObject().get("name").getAsString());
            // the picture is held by the replacement's OSS under that key
            String url = StubServer.getBaseUrl() + path.substring("oss/".length());
            assertEquals(contents[i++], new OkHttpClient().newCall(new Request.Builder().url(url).build())
                    .execute().body().string());
        }
    }

    @Test
    public void checksComeInOrderAndAFailedUploadKeepsTheForm() throws Exception {
        click(feedBack.findViewById(R.id.tv_sure));
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        type(R.id.et_des, "希望增加夜间模式");
        click(feedBack.findViewById(R.id.tv_sure));
        // The phone is checked only after the description has passed; each tap reports just the
        // first failing field.
        assertEquals("请输入是手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, PHONE);
        pick("picture");
        // With the server stopped, the picture upload fails before the form is posted. The toast
        // then starts with the client exception's class name, the screen stays open and sent
        // remains null.
        StubServer.stop();
        click(feedBack.findViewById(R.id.tv_sure));
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("com.alibaba.sdk.android.oss.ClientException"));
        assertFalse(feedBack.isFinishing());
        assertEquals(null, sent);
    }
}
