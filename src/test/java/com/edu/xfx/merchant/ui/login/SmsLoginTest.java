/*
 * Covers code login on LoginActivity, using codes read back from SMSSDK. codeMode launches the
 * screen, taps the mode toggle and checks that the code row replaced the password field. The first
 * test sends a code, checks the resend countdown after one second, logs in while it runs, and
 * checks the label again once sixty more seconds pass. The second test walks each validation
 * message in order.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.views.XfxEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a code sent through the SMSSDK stand-in. */
public class SmsLoginTest extends ServerTestCase {

    private LoginActivity codeMode() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_login_type));
        assertEquals("手机号登录", ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rel_code_view).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_password).getVisibility());
        return login;
    }

    @Test
    public void aSentCodeLogsInWhileTheCountdownRuns() {
        LoginActivity login = codeMode();
        TextView send = login.findViewById(R.id.tv_send_code);
        ((XfxEditText) login.findViewById(R.id.et_mobile)).setText(PHONE);
        click(send);
        waitForToast("短信验证码发送成功");
        // Advances the main looper by one second so the countdown ticks once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The regex accepts 50 to 59 seconds, the first tick of a countdown that starts near
        // sixty.
        assertTrue(send.getText().toString().matches("5\\d秒后重新发送"));
        // The send button stays disabled while the countdown runs.
        assertFalse(send.isClickable());

        ((XfxEditText) login.findViewById(R.id.et_sms_code)).setText(SMSSDK.getLastCode());
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);

        // Sixty more seconds run the countdown to its end, which restores the label and the click.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void eachCodeMistakeStopsWithItsMessage() {
        LoginActivity login = codeMode();
        XfxEditText mobile = login.findViewById(R.id.et_mobile);
        XfxEditText code = login.findViewById(R.id.et_sms_code);
        View send = login.findViewById(R.id.tv_send_code);
        View button = login.findViewById(R.id.tv_login);
        // Sending a code also checks the phone first.
        click(send);
        waitForToast("请输入手机号码");
        // Ten digits fail the format check.
        mobile.setText("1380013800");
        click(send);
        waitForToast("请输入正确的手机号码");
        mobile.setText(PHONE);
        click(button);
        waitForToast("请输入验证码");
        // Three digits are below the four-digit minimum.
        code.setText("800");
        click(button);
        waitForToast("验证码不低于4位");
        // "1234" passes the length check; the server still refuses it once the box is ticked.
        code.setText("1234");
        click(button);
        waitForToast("请阅读并同意用户协议与隐私政策");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(button);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }
}
