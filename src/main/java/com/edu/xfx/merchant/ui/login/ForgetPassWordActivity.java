/*
 * Runs the password-reset screen: the user enters a phone number, asks the SMS SDK for a code,
 * then submits code and new password to the account presenter. SMS SDK callbacks go through
 * eventHandler, which repackages them as a Message for handler. The handler shows toasts and
 * starts the 60-second countdown that locks the send-code button. The confirm click validates all
 * four inputs and RSA-encodes the password before handing a parameter map to accountPresenter. The
 * SDK handler is registered in initViews and removed in onDestroy, which also cancels the
 * countdown.
 */
package com.edu.xfx.merchant.ui.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.AccountPresenter;
import com.edu.xfx.merchant.api.views.AccountView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.edu.xfx.merchant.views.XfxSomeEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;

import java.util.LinkedHashMap;

public class ForgetPassWordActivity extends BaseActivity implements AccountView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    XfxEditText etMobile;
    @BindView(R.id.et_sms_code)
    XfxEditText etSmsCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.rel_code_view)
    RelativeLayout relCodeView;
    @BindView(R.id.et_password)
    XfxEditText etPassword;
    @BindView(R.id.et_password_again)
    XfxEditText etPasswordAgain;
    @BindView(R.id.tv_sure)
    SuperTextView tvSure;
    /**
     * Created in initData; it is null until then, so a confirm click is only valid after
     * initialization.
     */
    private AccountPresenter accountPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("找回密码");
        // Paired with unregisterEventHandler in onDestroy; without that pairing the SDK would
        // still hold this activity's handler after it is gone.
        SMSSDK.registerEventHandler(eventHandler);
        new XfxSomeEditText().SetMonitorEditText(ForgetPassWordActivity.this, tvSure, etMobile, etSmsCode, etPassword, etPasswordAgain);
    }

    @Override
    protected void initData() {
        accountPresenter = new AccountPresenter(ForgetPassWordActivity.this, this);
    }

    @Deprecated
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            // On a completed result only event 3 and EVENT_GET_VERIFICATION_CODE are acted on;
            // other events are ignored silently.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == 3) {
                    XfxLog.d("yang", "提交短信、语音验证码成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取短信验证码成功
                    ToastUtils.show("短信验证码发送成功");
                    // The countdown starts only after the SDK confirms the send, so a failed
                    // request leaves the button clickable for an immediate retry.
                    timer.start();
                }
            } else {
                if (result == SMSSDK.RESULT_ERROR) {
                    ToastUtils.show("短信验证码发送失败");
                } else {
                    // Any result that is neither complete nor RESULT_ERROR is shown as the string
                    // form of data, cast to Throwable.
                    ToastUtils.show(((Throwable) data).toString());
                }
            }
        }
    };
    /**
     * Does no UI work itself; it copies event, result and data into a Message so that all
     * reactions happen in handler.handleMessage.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };
    /**
     * Runs 60000 ms in 1000 ms ticks; the label uses integer division, so 45000 ms left shows
     * "45秒后重新发送" and 59999 ms shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is made unclickable on every tick and clickable again only in onFinish or
            // a fresh activity.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setTextColor(ForgetPassWordActivity.this.getResources().getColor(R.color.colorB8B8B8));
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("重新发送");
            tvSendCode.setClickable(true);
            tvSendCode.setTextColor(ForgetPassWordActivity.this.getResources().getColor(R.color.white));
        }
    };

    /**
     * Both buttons land here; the send-code branch checks only the phone number, while the confirm
     * branch checks every field in screen order and stops at the first failure.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                String mobile = etMobile.getText().toString();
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
                // grant the MobSDK privacy policy before requesting the SMS code
                MobSDK.submitPolicyGrantResult(true, null);
                // Fires an asynchronous request; its outcome reaches this screen only through
                // eventHandler.
                SMSSDK.getVerificationCode("488441", "86", mobile);
                break;
            case R.id.tv_sure:
                String mobile1 = etMobile.getText().toString();
                String sms_code = etSmsCode.getText().toString();
                if (!checkIsNotNull(mobile1)) {
                    ToastUtils.show("请输入手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!XfxPhoneUtils.isMobileNO(mobile1)) {
                    ToastUtils.show("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!checkIsNotNull(sms_code)) {
                    ToastUtils.show("请输入验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                // Only a minimum length is enforced: "123" is rejected and "1234" passes, with no
                // upper bound or digit check.
                if (sms_code.length() < 4) {
                    ToastUtils.show("请输入正确的验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                String password = etPassword.getText().toString();
                String password_again = etPasswordAgain.getText().toString();
                if (!checkIsNotNull(password)) {
                    ToastUtils.show("请输入密码");
                    etPassword.requestFocus();
                    return;
                }
                if (!checkIsNotNull(password_again)) {
                    ToastUtils.show("请再次输入密码");
                    etPasswordAgain.requestFocus();
                    return;
                }
                // Exact string comparison, so a trailing space or different letter case counts as
                // a mismatch.
                if (!password.equals(password_again)) {
                    ToastUtils.show("两次密码输入的不一致");
                    etPasswordAgain.requestFocus();
                    return;
                }
                // The plain password never enters the map, only its RSA encoding; the phone number
                // is sent under the key "name".
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("smsCode", sms_code);
                linkedHashMap.put("accountPwd", XfxRSAUtils.rsaEncode(password,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB"));
                linkedHashMap.put("name", mobile1);
                // Results come back through the AccountView methods below, since this activity was
                // passed to the presenter as its view in initData.
                accountPresenter.getForgetPasswordApi(ForgetPassWordActivity.this, linkedHashMap);
                break;
        }
    }

    /**
     * The remaining AccountView callbacks are left empty because this screen only acts on
     * forgetPassword.
     */
    @Override
    public void changeMobile(String bsVo) {

    }

    @Override
    public void accountIsExist(String bsVo) {

    }

    @Override
    public void updatePassword(String bsVo) {

    }

    @Override
    public void bindThird(String bsVo) {

    }

    @Override
    public void unbindThird(String bsVo) {

    }

    @Override
    public void forgetPassword(LoginRegisterEntity registerEntity) {
        ToastUtils.show("找回成功,快去登录吧");
        finish();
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
    public void showToast(String value) {
        ToastUtils.show(value);
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }
}
