/*
 * Resets a password in ForgetPassWordActivity. The first test opens it from LoginActivity, sends a
 * code for ServerTestCase's PHONE and reads it back from SMSSDK.getLastCode. It then expects the
 * success toast and the screen finishing. The second test walks the checks in order, fixing one
 * mistake per click, so each click must stop at the next message. It ends with a well-formed form
 * that the server refuses.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.views.XfxEditText;

import org.junit.Test;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Setting a new password with an SMS code. */
public class ForgetPassWordTest extends ServerTestCase {

    @Test
    public void aNewPasswordIsStoredAndTheScreenCloses() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
        ((XfxEditText) forget.findViewById(R.id.et_mobile)).setText(PHONE);
        click(forget.findViewById(R.id.tv_send_code));
        // The code can only be read back after the send succeeded.
        waitForToast("短信验证码发送成功");
        ((XfxEditText) forget.findViewById(R.id.et_sms_code)).setText(SMSSDK.getLastCode());
        ((XfxEditText) forget.findViewById(R.id.et_password)).setText("87654321");
        ((XfxEditText) forget.findViewById(R.id.et_password_again)).setText("87654321");
        click(forget.findViewById(R.id.tv_sure));
        waitForToast("找回成功,快去登录吧");
        // The screen finishes itself after the success toast.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void eachMistakeStopsWithItsMessage() {
        ForgetPassWordActivity forget = launch(ForgetPassWordActivity.class, null);
        XfxEditText mobile = forget.findViewById(R.id.et_mobile);
        XfxEditText code = forget.findViewById(R.id.et_sms_code);
        XfxEditText password = forget.findViewById(R.id.et_password);
        XfxEditText again = forget.findViewById(R.id.et_password_again);
        View sure = forget.findViewById(R.id.tv_sure);
        click(sure);
        waitForToast("请输入手机号码");
        // Ten digits: present, but not a valid mobile number.
        mobile.setText("1380013800");
        click(sure);
        waitForToast("请输入正确的手机号码");
        mobile.setText("13900000001");
        click(sure);
        waitForToast("请输入验证码");
        // A three-digit code is refused, while 0001 passes the local check.
        code.setText("001");
        click(sure);
        waitForToast("请输入正确的验证码");
        code.setText("0001");
        click(sure);
        waitForToast("请输入密码");
        password.setText("87654321");
        click(sure);
        waitForToast("请再次输入密码");
        // The second password differs in its last digit.
        again.setText("87654320");
        click(sure);
        waitForToast("两次密码输入的不一致");
        again.setText("87654321");
        click(sure);
        // Every local check now passes, and the server refuses the reset because this number has
        // no account.
        waitForToast("账号不存在");
        // A refused reset leaves the screen open.
        assertFalse(forget.isFinishing());
    }
}
