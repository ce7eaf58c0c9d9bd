/*
 * Checks the Settings screen: what it shows for the logged-in account, clearing the image cache,
 * how the two notice switches set Hawk keys and the MobPush alias, the about screen, logging out,
 * and binding or unbinding third-party accounts. Most tests open it through open(), which waits
 * until the phone row shows PHONE, the sign that the account data has loaded. text is
 * package-private so that AccountChangeTest can read the same rows.
 */
package com.edu.xfx.merchant.ui.setting;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MServerException;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.ui.bottom.MineFragment;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.hjq.bar.TitleBar;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, log out, binding WeChat, QQ and Douyin. */
public class SettingTest extends ServerTestCase {

    static String text(SettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    private static SettingActivity open() {
        login();
        SettingActivity setting = launch(SettingActivity.class, null);
        waitUntil(() -> text(setting, R.id.tv_phone).equals(PHONE));
        return setting;
    }

    @Test
    public void settingsShowTheAccountClearTheCacheAndKeepTheSwitches() throws IOException {
        LoginRegisterEntity entity = login();
        // 2 × 1024 × 1024 bytes written into the image cache directory make the cache size read
        // 2.0MB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_mine));
        // The settings button sits on MineFragment's title bar, which is found by type, not by
        // index.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(((TitleBar) f.getView().findViewById(R.id.title_bar)).getRightView());
            }
        }
        SettingActivity setting = next(main, SettingActivity.class);
        waitUntil(() -> text(setting, R.id.tv_phone).equals(PHONE));
        // The account starts bound to QQ and not to WeChat.
        assertEquals("已绑定", text(setting, R.id.tv_qq_bind));
        assertFalse(text(setting, R.id.tv_wechat_bind).equals("已绑定"));
        assertEquals("2.0MB", text(setting, R.id.tv_cache_size));

        click(setting.findViewById(R.id.rel_clean_cache));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("缓存清理成功");
        // After clearing, the size reads 0.0KB and the cached file is gone.
        assertEquals("0.0KB", text(setting, R.id.tv_cache_size));
        assertFalse(cached.exists());

        // Turning off new-order notices stores false under the MP3 key and leaves the push alias
        // set to the user's id.
        click(setting.findViewById(R.id.switch_new_order_notice));
        assertFalse(Hawk.get("SHARED_PREFERENCES_KEY_MERCHANT_MP3", true));
        assertEquals(entity.getId(), MobPush.getAlias());
        // Turning push notices off clears the alias and stores false. Turning them back on sets
        // the alias to the user's id again.
        click(setting.findViewById(R.id.switch_push_notice));
        assertNull(MobPush.getAlias());
        assertFalse(Hawk.get("SHARED_PREFERENCES_KEY_MEMBER_PUSH", true));
        click(setting.findViewById(R.id.switch_push_notice));
        assertEquals(entity.getId(), MobPush.getAlias());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity setting = open();
        click(setting.findViewById(R.id.rel_about_us));
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("版本号: V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndEndsTheSession() {
        SettingActivity setting = open();
        // The alias is set first so that logging out can be seen to clear it.
        MobPush.setAlias(XfxUserHelper.getInstance().getLoginEntity().getId());
        click(setting.findViewById(R.id.tv_exit));
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals("", XfxUserHelper.getInstance().getToken());
        assertNull(MobPush.getAlias());
        // the old token, still sent as the common header, no longer works on the server
        waitUntil(() -> {
            try {
                // Builds a fresh client and calls userInfo. A success returns false so that
                // waitUntil keeps polling. Only an MServerException with status 401 ends the wait.
                new CustomRequest().build().create(ApiService.class).userInfo(new LinkedHashMap<>()).blockingFirst();
                return false;
            } catch (MServerException e) {
                return e.getStatus() == 401;
            }
        });
    }

    @Test
    public void bindingWeChatAndUnbindingQq() {
        SettingActivity setting = open();
        click(setting.findViewById(R.id.rel_douyin));
        // Without storage permissions, binding is refused at once with a toast. Douyin is used
        // only for this check.
        assertEquals("获取读写权限失败,请打开读写权限", ShadowToast.getTextOfLatestToast());

        // With read and write storage granted, the WeChat binding reaches the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(setting.findViewById(R.id.rel_we_chat));
        waitForToast("微信绑定成功");
        assertEquals("已绑定", text(setting, R.id.tv_wechat_bind));

        click(setting.findViewById(R.id.rel_qq));
        // QQ is bound, so tapping it asks in a popup whether to unbind.
        View popup = latestPopup().getContentView();
        assertEquals("确定要解除账户与QQ的绑定关系?", ((TextView) popup.findViewById(R.id.tv_message)).getText().toString());
        click(popup.findViewById(R.id.tv_yes));
        waitForToast("QQ解绑成功");
        assertEquals("去绑定", text(setting, R.id.tv_qq_bind));

        // A fresh screen loads the bindings from the server, which shows both changes were saved.
        SettingActivity again = launch(SettingActivity.class, null);
        waitUntil(() -> text(again, R.id.tv_wechat_bind).equals("已绑定"));
        assertEquals("去绑定", text(again, R.id.tv_qq_bind));
    }
}
