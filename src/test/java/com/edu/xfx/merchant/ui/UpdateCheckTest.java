/*
 * Checks MainActivity's update check against the appVersion record in StubServer's data.
 * launchAndWaitForTheCheck logs in, launches the screen and waits for the update-tagged log entry
 * 检查版本结束. That way the asserts run only after the check has finished, whatever its result.
 */
package com.edu.xfx.merchant.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's update check against the server's latest version (the app is versionCode 1). */
public class UpdateCheckTest extends ServerTestCase {

    private static MainActivity launchAndWaitForTheCheck() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        waitUntil(() -> ShadowLog.getLogsForTag("update").stream().anyMatch(l -> l.msg.equals("检查版本结束")));
        return main;
    }

    @Test
    public void aNewerVersionIsOffered() {
        JsonObject version = StubServer.data().getAsJsonObject("appVersion");
        // versionCode 2 is above the app's 1, so an update is offered; the popup text is built
        // from versionName and content.
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "1.1");
        version.addProperty("content", "修复已知问题");
        MainActivity main = launchAndWaitForTheCheck();
        PopupWindow popup = latestPopup();
        assertEquals("发现新版本 1.1\n修复已知问题",
                ((TextView) popup.getContentView().findViewById(R.id.tv_message)).getText().toString());
        click(popup.getContentView().findViewById(R.id.tv_yes));
        // Yes opens a VIEW intent on the server's download address.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.shop-update.example/app/xfx-merchant.apk", download.getDataString());
    }

    @Test
    public void theSameVersionShowsNoPrompt() {
        // The unchanged data keeps the server's version equal to the app's, so no popup is
        // created.
        launchAndWaitForTheCheck();
        assertNull(latestPopup());
    }
}
