/*
 * Checks the account screens opened from Settings: changing the password, changing the phone
 * number with an SMS code, and cancelling the account. Each test logs in, opens Settings, clicks a
 * row and works on the screen that next returns. Toasts from local input checks are read at once
 * through clickShows. Toasts that follow a server reply are awaited with waitForToast.
 */
package com.edu.xfx.merchant.ui.setting;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.login.WebViewActivity;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password, change phone, cancel the account; each opened from Settings. */
public class AccountChangeTest extends ServerTestCase {

    private static <T extends Activity> T openFromSettings(int row, Class<T> type) {
        login();
        SettingActivity setting = launch(SettingActivity.class, null);
        click(setting.findViewById(row));
        return next(setting, type);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks and expects the toast the click shows at once. */
    private static void clickShows(Activity screen, int id, String toast) {
        click(screen.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordIsChanged() {
        UpdatePassWordActivity update = openFromSettings(R.id.rel_update_password, UpdatePassWordActivity.class);
        type(update, R.id.et_old_password, "12345678");
        type(update, R.id.et_password, "87654321");
        type(update, R.id.et_password_again, "87654321");
        // The old password is correct and the two new ones match, so the screen finishes after the
        // server's success toast.
        click(update.findViewById(R.id.tv_sure));
        waitForToast("密码修改成功");
        assertTrue(update.isFinishing());
    }

    @Test
    public void passwordChecks() {
        UpdatePassWordActivity update = openFromSettings(R.id.rel_update_password, UpdatePassWordActivity.class);
        // The checks run in order: old password, new password, repeat, then equality. Each line
        // fills one more field to reach the next message.
        clickShows(update, R.id.tv_sure, "请输入原密码");
        type(update, R.id.et_old_password, "12345678");
        clickShows(update, R.id.tv_sure, "请输入新密码");
        type(update, R.id.et_password, "87654321");
        clickShows(update, R.id.tv_sure, "请再次输入新密码");
        type(update, R.id.et_password_again, "87654320");
        clickShows(update, R.id.tv_sure, "两次密码输入的不一致");
    }

    @Test
    public void phoneIsChangedToAFreeNumber() {
        UpdatePhoneActivity update = openFromSettings(R.id.rel_phone, UpdatePhoneActivity.class);
        // 13900000002 is a number no account uses yet, unlike PHONE.
        type(update, R.id.et_mobile, "13900000002");
        click(update.findViewById(R.id.tv_send_code));
        waitForToast("短信验证码发送成功");
        // The code is taken from SMSSDK.codeFor for the same number, so the change goes through.
        type(update, R.id.et_sms_code, SMSSDK.codeFor("13900000002"));
        click(update.findViewById(R.id.tv_sure));
        waitForToast("手机号码修改成功");
        assertTrue(update.isFinishing());
        // A fresh Settings screen loads the new number from the server.
        SettingActivity setting = launch(SettingActivity.class, null);
        waitUntil(() -> SettingTest.text(setting, R.id.tv_phone).equals("13900000002"));
    }

    @Test
    public void phoneChecks() {
        UpdatePhoneActivity update = openFromSettings(R.id.rel_phone, UpdatePhoneActivity.class);
        clickShows(update, R.id.tv_send_code, "请输入手机号码");
        // Seven digits fail the format check before anything is sent.
        type(update, R.id.et_mobile, "1380013");
        clickShows(update, R.id.tv_send_code, "请输入正确的手机号码");
        // PHONE is the logged-in account's own number, which the server refuses as already
        // registered.
        type(update, R.id.et_mobile, PHONE);
        click(update.findViewById(R.id.tv_send_code));
        waitForToast("该手机号已注册");

        // Submit repeats the phone checks first, then checks the code. Three digits fail the
        // format check, and four unknown digits are refused by the server.
        type(update, R.id.et_mobile, "");
        clickShows(update, R.id.tv_sure, "请输入手机号码");
        type(update, R.id.et_mobile, "1380013");
        clickShows(update, R.id.tv_sure, "请输入正确的手机号码");
        type(update, R.id.et_mobile, "13900000002");
        clickShows(update, R.id.tv_sure, "请输入验证码");
        type(update, R.id.et_sms_code, "000");
        clickShows(update, R.id.tv_sure, "请输入正确的验证码");
        type(update, R.id.et_sms_code, "0000");
        click(update.findViewById(R.id.tv_sure));
        waitForToast("验证码错误");
    }

    @Test
    public void cancellingTheAccountLogsOut() {
        CancellationActivity cancel = openFromSettings(R.id.rel_cancellation, CancellationActivity.class);
        // Submitting needs the agreement box ticked first. tv_agreement opens the agreement in
        // WebViewActivity.
        clickShows(cancel, R.id.tv_sure, "请先阅读并同意《账号注销协议》");
        click(cancel.findViewById(R.id.tv_agreement));
        assertEquals(WebViewActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) cancel.findViewById(R.id.cb)).setChecked(true);
        click(cancel.findViewById(R.id.tv_sure));
        // Submit asks for confirmation in a popup before it calls the server.
        click(latestPopup().getContentView().findViewById(R.id.tv_yes));
        waitForToast("账号注销成功");
        // On success the user is sent to LoginActivity and the stored token is cleared to an empty
        // string.
        assertEquals(LoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", XfxUserHelper.getInstance().getToken());
        // the account is gone on the server: logging in with its phone fails
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_password, "12345678");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        waitForToast("账号不存在");
    }
}
