/*
 * Collects a merchant's mobile number, SMS code and password as the first step of opening a shop,
 * then asks the server to check the code before moving on. Third-party sign-in details from the
 * launching Intent and the form values go into public static request objects, so they outlive this
 * activity instance. Code sending goes through SMSSDK: the registered eventHandler forwards each
 * callback to handler, which shows the outcome and starts a 60-second resend countdown on success.
 * When the server accepts the code, checkSms opens OpenShopTwoActivity. The SMSSDK registration
 * made in initViews is undone, and the timer cancelled, in onDestroy.
 */
package com.edu.xfx.merchant.ui.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.CheckSmsPresenter;
import com.edu.xfx.merchant.api.views.CheckSmsView;
import com.edu.xfx.merchant.api.views.LoginView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;

public class OpenShopOneActivity extends BaseActivity implements CheckSmsView, LoginView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    XfxEditText etMobile;
    @BindView(R.id.et_sms_code)
    XfxEditText etSmsCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    XfxEditText etPassword;
    @BindView(R.id.et_password_again)
    XfxEditText etPasswordAgain;

    /**
     * Static, so the request keeps whatever earlier steps or earlier launches wrote into it; each
     * successful "next" tap overwrites only the account fields.
     */
    public static ShopReqEntity shopReqEntity = new ShopReqEntity();
    public static ShopReqEntity.AccountAppEOBean accountAppEOBean = new ShopReqEntity.AccountAppEOBean();
    // The password, held in memory only and handed to the login screen after registration.
    public static String password;

    private CheckSmsPresenter checkSmsPresenter;

    /**
     * Read from Intent extras; each stays null when the screen was not opened from a third-party
     * sign-in.
     */
    private String thirdId, thirdName, thirdImg, thirdType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_one;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));

        titleBar.setTitle("开店");

        thirdId = getIntent().getStringExtra("thirdId");
        thirdName = getIntent().getStringExtra("thirdName");
        thirdImg = getIntent().getStringExtra("thirdImg");
        thirdType = getIntent().getStringExtra("thirdType");

        // The third-party binding is attached only when both id and type are present; because
        // accountAppEOBean is static, a ThirdBean set on an earlier launch remains when this
        // launch has none.
        if (checkIsNotNull(thirdId) && checkIsNotNull(thirdType)) {
            ShopReqEntity.AccountAppEOBean.ThirdBean thirdBean = new ShopReqEntity.AccountAppEOBean.ThirdBean();
            thirdBean.setThirdId(thirdId);
            thirdBean.setThirdImg(thirdImg);
            thirdBean.setThirdName(thirdName);
            thirdBean.setThirdType(thirdType);

            accountAppEOBean.setThird(thirdBean);
        }

        // SMSSDK results arrive through eventHandler from here on, until onDestroy unregisters it.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void initData() {
        // The presenter reports back through this activity as both view interfaces, using
        // showLoading, closeLoading, showToast and, on success, checkSms.
        checkSmsPresenter = new CheckSmsPresenter(this, this);
    }

    /**
     * The bodies here are empty, so these results change nothing on this screen.
     */
    @Override
    public void rsaPublicKeySuccess(RsaPublicKeyEntity rsaPublicKeyEntity) {

    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void checkSms() {
        gotoActivity(OpenShopTwoActivity.class);
    }

    @Override
    public void accountLogin(LoginRegisterEntity loginRegisterEntity) {

    }

    @Override
    public void thirdLogin(int register) {

    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                String sendCodeMobile = etMobile.getText().toString();
                if (!checkIsNotNull(sendCodeMobile)) {
                    ToastUtils.show("请输入手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!XfxPhoneUtils.isMobileNO(sendCodeMobile)) {
                    ToastUtils.show("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }
                // 隐私协议的提交
                MobSDK.submitPolicyGrantResult(true, null);
                // Requests a code for the entered number with country code 86; the button stays
                // clickable until the success callback starts the timer.
                SMSSDK.getVerificationCode("488437", "86", sendCodeMobile);
                break;
            case R.id.tv_next:
                String mobile = etMobile.getText().toString();
                String smsCode = etSmsCode.getText().toString();
                if (!checkIsNotNull(mobile)) {
                    ToastUtils.show("请输入手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!XfxPhoneUtils.isMobileNO(mobile)) {
                    ToastUtils.show("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!checkIsNotNull(smsCode)) {
                    ToastUtils.show("请输入验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                // Only a minimum length is checked, so "123" is rejected and "12345" passes on to
                // the server check.
                if (smsCode.length() < 4) {
                    ToastUtils.show("请输入正确的验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                String password = etPassword.getText().toString();
                String passwordAgain = etPasswordAgain.getText().toString();
                if (!checkIsNotNull(password)) {
                    ToastUtils.show("请输入密码");
                    etPassword.requestFocus();
                    return;
                }
                // Only the lower bound is enforced here, so a 7-character password is rejected and
                // an 8-character one passes.
                if (password.length() < 8) {
                    ToastUtils.show("密码长度须在8-20位");
                    etPassword.requestFocus();
                    return;
                }
                if (!checkIsNotNull(passwordAgain)) {
                    ToastUtils.show("请再次输入密码");
                    etPasswordAgain.requestFocus();
                    return;
                }
                // Compared only after both fields are known to be non-empty.
                if (!password.equals(passwordAgain)) {
                    ToastUtils.show("两次密码输入的不一致");
                    etPasswordAgain.requestFocus();
                    return;
                }
                // The encryption is run once to confirm it yields a non-empty result, and again
                // below for the value actually stored.
                if (!checkIsNotNull(XfxRSAUtils.rsaEncode(password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB"))
                ) {
                    ToastUtils.show("加密错误");
                    return;
                }

                // 保存手机号码,密码只留在内存中
                Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_PHONE", mobile);
                // The local variable password shadows the static field, so the class-qualified
                // name is needed to assign the field.
                OpenShopOneActivity.password = password;
                accountAppEOBean.setName(mobile);
                accountAppEOBean.setAccountPwd(XfxRSAUtils.rsaEncode(password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB"));
                accountAppEOBean.setSmsCode(smsCode);
                shopReqEntity.setAccountAppEO(accountAppEOBean);
                // The server check sends only name and smsCode; LinkedHashMap keeps them in
                // insertion order.
                LinkedHashMap<String, Object> stringObjectLinkedHashMap = new LinkedHashMap<>();
                stringObjectLinkedHashMap.put("name", mobile);
                stringObjectLinkedHashMap.put("smsCode", smsCode);
                checkSmsPresenter.getCheckSmsApi(this, stringObjectLinkedHashMap);
                break;
        }
    }

    @Deprecated
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;

            int result = msg.arg2;

            Object data = msg.obj;

            // result: -1 complete, 0 error; event: 3 code submitted, 2 code sent
            if (result == SMSSDK.RESULT_COMPLETE) {
                // A completed event 3 is only logged, while a completed code request shows a toast
                // and starts the countdown.
                if (event == 3) {
                    XfxLog.d("yang", "提交短信、语音验证码成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("短信验证码发送成功");
                    timer.start();
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                ToastUtils.show("短信验证码发送失败");
            } else {
                // Any result other than complete or error is assumed to carry a Throwable in data.
                ToastUtils.show(((Throwable) data).toString());
            }
        }

    };

    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            // The event, result and data are packed into arg1, arg2 and obj, the same slots
            // handleMessage reads them from.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    /**
     * Runs for 60000 ms and ticks every 1000 ms; the label shows whole seconds by integer
     * division, so a tick at 59998 ms shows "59秒后重新发送".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable and greyed for the whole countdown until onFinish
            // restores it.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorB8B8B8));
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("重新发送");
            tvSendCode.setClickable(true);
            tvSendCode.setTextColor(getResources().getColor(R.color.appThemeColor));
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after the activity is gone, and
        // unregistering matches the registration in initViews.
        timer.cancel();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

}
