/*
 * Covers phone-and-password login on LoginActivity: reaching MainActivity with a token, an unknown
 * phone, the order of the local checks, and what is remembered for the next launch. fillIn
 * launches the screen, fills the given phone with the fixed password "12345678", ticks the
 * agreement box and taps login without waiting, so each test awaits its own outcome.
 */
package com.edu.xfx.merchant.ui.login;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxEditText;
import com.orhanobut.hawk.Hawk;


import org.junit.Test;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login against the backend replacement. */
public class PasswordLoginTest extends ServerTestCase {

    /**
     * Returns right after the tap; the login request may still be in flight.
     */
    private LoginActivity fillIn(String phone) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((XfxEditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((XfxEditText) login.findViewById(R.id.et_password)).setText("12345678");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void loginReachesMainAndTheTokenGoesWithTheNextCall() {
        LoginActivity login = fillIn(PHONE);
        // The activity starts only after the server replies, and the token is read only once that
        // has happened.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        String token = XfxUserHelper.getInstance().getToken();
        assertNotNull(token);
        MainActivity main = next(login, MainActivity.class);
        // the orders tab reads the first page of new orders, which needs the token
        RecyclerView orders = main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        // Ten rows mean the first page of orders loaded, which the comment above ties to the token
        // being sent.
        waitUntil(() -> orders.getAdapter().getItemCount() == 10);
    }

    @Test
    public void unknownPhoneShowsTheServersMessageAndStays() {
        LoginActivity login = fillIn("13900000001");
        waitForToast("账号不存在");
        // No activity started and none finishing: the server's refusal keeps the user on the login
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void eachMistakeStopsWithItsMessageUntilTheAgreementTextTicksTheBox() {
        // Each fix clears one check and exposes the next, so the test pins their order.
        LoginActivity login = launch(LoginActivity.class, null);
        XfxEditText mobile = login.findViewById(R.id.et_mobile);
        XfxEditText password = login.findViewById(R.id.et_password);
        View button = login.findViewById(R.id.tv_login);
        click(button);
        waitForToast("请输入手机号码");
        // Eleven digits, but still rejected by the format check.
        mobile.setText("12800138000");
        click(button);
        waitForToast("请输入正确的手机号码");
        mobile.setText(PHONE);
        click(button);
        waitForToast("请输入密码");
        // Seven characters, one below the 8-20 range.
        password.setText("1234567");
        click(button);
        waitForToast("密码长度8-20位");
        password.setText("12345678");
        click(button);
        waitForToast("请阅读并同意用户协议与隐私政策");
        // The agreement check also blocks, so nothing is started until the box is ticked.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Tapping the agreement text ticks the box, so the next tap logs in.
        click(login.findViewById(R.id.tv_agree_xy));
        click(button);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
    }

    @Test
    public void theRememberedPhoneIsFilledInNextTimeButNoPasswordIsKept() {
        // fillIn does not wait for login, so the assertions rest on what LoginActivity stores at
        // the tap.
        fillIn(PHONE);
        assertFalse(Hawk.contains("SHARED_PREFERENCES_KEY_MERCHANT_PASSWORD"));
        LoginActivity again = launch(LoginActivity.class, null);
        assertEquals(PHONE, ((XfxEditText) again.findViewById(R.id.et_mobile)).getText().toString());
        // The phone comes back, but the password field is empty and the box stays ticked.
        assertEquals("", ((XfxEditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb)).isChecked());
    }
}
