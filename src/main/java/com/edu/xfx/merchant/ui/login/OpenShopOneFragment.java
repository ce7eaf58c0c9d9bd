/*
 * Step one of shop opening: collects the mobile number, SMS code and password, requests codes
 * through SMSSDK and confirms them through CheckSmsPresenter. SMSSDK results reach eventHandler,
 * which passes them as Messages to handler, and handler shows toasts and starts the 60-second
 * resend countdown. A valid Next press writes the mobile, the encrypted password and the code into
 * OpenShopActivity's static request objects, then calls the check API. initViews registers the SMS
 * callback, and onDestroy cancels the timer and unregisters it.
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

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.CheckSmsPresenter;
import com.edu.xfx.merchant.api.views.CheckSmsView;
import com.edu.xfx.merchant.api.views.LoginView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;

public class OpenShopOneFragment extends BaseFragment implements CheckSmsView,LoginView {
    @BindView(R.id.et_mobile)
    XfxEditText etMobile;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_sms_code)
    XfxEditText etSmsCode;
    @BindView(R.id.et_password)
    XfxEditText etPassword;
    @BindView(R.id.et_password_again)
    XfxEditText etPasswordAgain;
    @BindView(R.id.tv_next)
    SuperTextView tvNext;


    private CheckSmsPresenter checkSmsPresenter;
    /**
     * Cast in initViews, so this fragment works only inside OpenShopActivity; any other host makes
     * the cast throw.
     */
    private OpenShopActivity openShopActivity;


    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without it, SMSSDK results never reach handler.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
        checkSmsPresenter = new CheckSmsPresenter(this, this);
        openShopActivity=(OpenShopActivity)getActivity();
    }


    @Override
    protected void layLoadData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_one;
    }

    @Override
    public void checkSms() {
        // Moves the host to step two's page and repaints its indicators.
        openShopActivity.showCurrentFragment(1);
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
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }



    @OnClick({R.id.tv_next, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String mobile = etMobile.getText().toString();
                String smsCode = etSmsCode.getText().toString();
                // Checks run top to bottom and stop at the first failure, focusing the offending
                // field. For example, a valid mobile with code "12" passes the first three checks
                // and stops at the length check.
                if (!checkIsNotNull(mobile)) {
                    showToast("请输入手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!XfxPhoneUtils.isMobileNO(mobile)) {
                    showToast("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }
                if (!checkIsNotNull(smsCode)) {
                    showToast("请输入验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                if (smsCode.length()<4) {
                    showToast("请输入正确的验证码");
                    etSmsCode.requestFocus();
                    return;
                }


                String password = etPassword.getText().toString();
                String passwordAgain = etPasswordAgain.getText().toString();
                if (!checkIsNotNull(password)) {
                    showToast("请输入密码");
                    etPassword.requestFocus();
                    return;
                }
                // Passwords shorter than 8 characters are rejected; for example, a 7-character
                // password stops here.
                if (password.length() < 8) {
                    showToast("密码长度须在8-20位");
                    etPassword.requestFocus();
                    return;
                }

                if (!checkIsNotNull(passwordAgain)) {
                    showToast("请再次输入密码");
                    etPasswordAgain.requestFocus();
                    return;
                }

                if (!password.equals(passwordAgain)) {
                    showToast("两次密码输入的不一致");
                    etPasswordAgain.requestFocus();
                    return;
                }

                // Encrypts once only as a check and discards the result. If encryption fails the
                // check, nothing is stored and no request is sent.
                if(!checkIsNotNull(XfxRSAUtils.rsaEncode(password, "MIGfMA0GCSaLMTf9UJVGDSKTR9JNFVLTsWFWxBASXwvomKg05pjWwvqLjRB2PF0fVFTrnSXcfeYjN/hChxS5qOsTjasKt9/mINk2WH72DvOOfNhwSS8Ujde0iZvILtJlqlfmUGFdVcH3zt/CYEJPcz+lioFQkcrFVPDio8pzJLO6EM72YUC5BsbiSLU+aQG29Ln9yNb2ojZu9CePbgKOZWJT"))){
                    ToastUtils.show("加密错误");
                    return;
                }
                // Saves the mobile number in Hawk storage under this key.
                Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_PHONE", mobile);
                OpenShopActivity.password = password;
                OpenShopActivity.accountAppEOBean.setName(mobile);
                // Stores the RSA-encrypted form, computed a second time with the same public key;
                // the plain password goes only to the static field above.
                OpenShopActivity.accountAppEOBean.setAccountPwd(XfxRSAUtils.rsaEncode(password, "MIGfMA0GCSaLMTf9UJVGDSKTR9JNFVLTsWFWxBASXwvomKg05pjWwvqLjRB2PF0fVFTrnSXcfeYjN/hChxS5qOsTjasKt9/mINk2WH72DvOOfNhwSS8Ujde0iZvILtJlqlfmUGFdVcH3zt/CYEJPcz+lioFQkcrFVPDio8pzJLO6EM72YUC5BsbiSLU+aQG29Ln9yNb2ojZu9CePbgKOZWJT"));
                OpenShopActivity.accountAppEOBean.setSmsCode(smsCode);
                // Puts the shared account bean into the shared request that later steps complete.
                OpenShopActivity.shopReqEntity.setAccountAppEO(OpenShopActivity.accountAppEOBean);

                // LinkedHashMap keeps the request parameters in insertion order: name, then
                // smsCode.
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("name", mobile);
                map.put("smsCode", smsCode);
                openShopActivity.ll2.setEnabled(true);
                checkSmsPresenter.getCheckSmsApi(getActivity(), map);


                break;
            case R.id.tv_send_code:
                String phone = etMobile.getText().toString();
                if (!checkIsNotNull(phone)) {
                    ToastUtils.show("请输入手机号码");
                    etMobile.requestFocus();
                    return;
                }

                if (!XfxPhoneUtils.isMobileNO(phone)) {
                    ToastUtils.show("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }

                // Records privacy-policy consent with MobSDK before the code request is made.
                MobSDK.submitPolicyGrantResult(true, null);
                // Requests a code for the phone with country code 86. The outcome arrives later
                // through eventHandler, not as a return value.
                SMSSDK.getVerificationCode("488437", "86", phone);//发送短信
                break;
        }
    }


    @Deprecated
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            if (result == SMSSDK.RESULT_COMPLETE) {
                // 根据返回的code值判断
                if (event == 3) {
                    XfxLog.d("OpenShop", "提交短信、语音验证码成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastUtils.show("短信验证码发送成功");
                    // Starts the countdown that keeps the send button locked until it finishes.
                    timer.start();  //开始计时
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                ToastUtils.show("短信验证码发送失败");
            } else {
                Throwable throwable = (Throwable) data;
                ToastUtils.show(throwable.toString());
            }
        }
    };


    /**
     * SMSSDK calls afterEvent. Wrapping the values in a Message and sending it to handler moves
     * the toasts and timer onto handler's thread, whichever thread invoked afterEvent.
     */
    EventHandler eventHandler = new EventHandler() {

        public void afterEvent(int event, int result, Object data) {
            // event goes in arg1, result in arg2 and data in obj; handleMessage reads them back
            // from the same slots.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }

    };


    /**
     * Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left, so 59500 ms remaining
     * displays "59".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off again on every tick, which keeps the button locked for
            // the whole countdown.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorB8B8B8));

        }

        @Override
        public void onFinish() {
            // Unlocks the button and restores the theme color so a new code can be requested.
            tvSendCode.setText("重新发送");
            tvSendCode.setClickable(true);
            tvSendCode.setTextColor(getResources().getColor(R.color.appThemeColor));

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the fragment is
        // destroyed.
        timer.cancel();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    public void accountLogin(LoginRegisterEntity entity) {

    }

    @Override
    public void thirdLogin(int result) {

    }

    @Override
    public void rsaPublicKeySuccess(RsaPublicKeyEntity entity) {

    }

    @Override
    public void registerSuccess() {

    }
}
