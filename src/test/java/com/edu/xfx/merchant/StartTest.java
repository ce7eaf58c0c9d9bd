/*
 * Drives SplashActivity under Robolectric through its first-run agreement popup and checks which
 * screen it opens next. Each test calls launch, which builds the splash from a launcher intent and
 * advances the main looper two seconds so the splash's wait has passed. The popup is then found as
 * the application's latest PopupWindow and its buttons are clicked. The answer is read back from
 * Hawk under IS_MERCHANT_LOOK_AGREEMENT2. The third test sets that flag directly and saves a login
 * entity through XfxUserHelper, so the splash goes to MainActivity without any popup.
 */
package com.edu.xfx.merchant;

import android.content.Intent;
import android.widget.PopupWindow;

import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.edu.xfx.merchant.ui.login.SplashActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash waits, asks for the agreement once, then opens Login or Main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Two seconds of main-looper time let the splash's delay run out; the popup and
        // started-activity checks that follow depend on it.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void agreeingOpensLoginAndIsNotAskedAgain() {
        SplashActivity splash = launch();
        // Robolectric's application shadow keeps the most recent PopupWindow, which here is
        // expected to be the agreement popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_yes).performClick();
        ShadowLooper.idleMainLooper();
        // Hawk returns the false default when the key is absent, so this passes only if clicking
        // yes stored true.
        assertTrue(Hawk.get("IS_MERCHANT_LOOK_AGREEMENT2", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // A second launch in the same test still sees the stored flag, so it must reach Login
        // without any popup being clicked.
        SplashActivity again = launch();
        Intent second = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void decliningAsksAgainAndAgreeingThereGoesOn() {
        SplashActivity splash = launch();
        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        agreement.getContentView().findViewById(R.id.tv_no).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reference inequality shows that declining opened a second popup instead of leaving the
        // first one up.
        assertTrue(again != agreement && again.isShowing());
        assertFalse(Hawk.get("IS_MERCHANT_LOOK_AGREEMENT2", false));
        again.getContentView().findViewById(R.id.tv_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Hawk.get("IS_MERCHANT_LOOK_AGREEMENT2", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginWithTokenOpensMain() {
        Hawk.put("IS_MERCHANT_LOOK_AGREEMENT2", true);
        // Gson builds an entity with only id and token set; the saved token is what the test name
        // ties to reaching MainActivity.
        LoginRegisterEntity entity = new Gson().fromJson("{\"id\":\"1\",\"token\":\"saved-token\"}", LoginRegisterEntity.class);
        XfxUserHelper.getInstance().saveLoginEntity(entity);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
