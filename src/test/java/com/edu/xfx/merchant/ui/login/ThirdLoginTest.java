/*
 * Third-party login from LoginActivity's QQ, WeChat and Douyin icons. A bound QQ account goes
 * straight to MainActivity. An unbound account opens OpenShopActivity, and assertOpenShop checks
 * its type code and the id, name and image extras built from the platform's user prefix. The
 * agreement box must be ticked before any icon does anything.
 */
package com.edu.xfx.merchant.ui.login;

import android.content.Intent;
import android.widget.CheckBox;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat, QQ and Douyin login through the ShareSDK stand-in (its users are "<platform>-openid-1"). */
public class ThirdLoginTest extends ServerTestCase {

    private LoginActivity agreed() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        return login;
    }

    @Test
    public void theBoundQqAccountLogsIn() {
        // agreed() only ticks the box; the QQ account is expected to be bound already.
        LoginActivity login = agreed();
        click(login.findViewById(R.id.img_qq));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
    }

    @Test
    public void anUnboundAccountOpensTheShopRegistrationWithItsDetails() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.img_wx));
        waitForToast("请阅读并同意用户协议与隐私政策");
        // Without the ticked box, no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.img_wx));
        assertOpenShop(login, "WX", "wechat");
        // The same login screen is reused: assertOpenShop consumed the WeChat intent, so the wait
        // sees only the Douyin one.
        click(login.findViewById(R.id.img_douyin));
        assertOpenShop(login, "DY", "douyin");
    }

    /**
     * type is the short code the screen sends (WX, DY); user is the prefix of the platform's id,
     * name and icon values.
     */
    private static void assertOpenShop(LoginActivity login, String type, String user) {
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(OpenShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("thirdType"));
        assertEquals(user + "-openid-1", intent.getStringExtra("thirdId"));
        assertEquals(user + "-user-1", intent.getStringExtra("thirdName"));
        assertEquals(user + "-icon-1.png", intent.getStringExtra("thirdImg"));
    }
}
