package com.edu.xfx.merchant.ui.login;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ServerTestCase;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxEditText;


import org.junit.Test;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Password login against the backend replacement. */
public class PasswordLoginTest extends ServerTestCase {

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
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        String token = XfxUserHelper.getInstance().getToken();
        assertNotNull(token);
        MainActivity main = next(login, MainActivity.class);
        // the orders tab reads the first page of new orders, which needs the token
        RecyclerView orders = main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 10);
    }

    @Test
    public void unknownPhoneShowsTheServersMessageAndStays() {
        LoginActivity login = fillIn("13900000001");
        waitForToast("账号不存在");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
