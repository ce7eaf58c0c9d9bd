/*
 * Replaces the account's phone number in two steps. Tapping send first asks AccountPresenter
 * whether the typed number already has an account, and accountIsExist then either refuses or
 * requests the code from SMSSDK. SMSSDK reports back through eventHandler, which posts each result
 * as a Message to handler; handler shows the outcome and starts the resend timer. Tapping confirm
 * checks the number and code and sends them to changeMobile, whose callback returns RESULT_OK to
 * the caller. onDestroy undoes the SMSSDK registration and stops the timer.
 */
package com.edu.xfx.merchant.ui.setting;

import android.app.Activity;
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
import com.edu.xfx.merchant.api.presenter.AccountPresenter;
import com.edu.xfx.merchant.api.views.AccountView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.edu.xfx.merchant.views.XfxSomeEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;

import java.util.LinkedHashMap;

/**
 * Changes the account's phone number. Once isExist says no account has the new number, a code is
 * sent to it (SMS template 12900718); then the number and code go to changeMobile.
 */
public class UpdatePhoneActivity extends BaseActivity implements AccountView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    XfxEditText etMobile;
    @BindView(R.id.et_sms_code)
    XfxEditText etSmsCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_sure)
    SuperTextView tvSure;
    /**
     * Created in initData; the exist check and the change request both go through it.
     */
    private AccountPresenter accountPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("更换手机号码");
        // Registered here and unregistered in onDestroy, so callbacks reach only this screen while
        // it exists.
        SMSSDK.registerEventHandler(eventHandler);
        // The confirm button is handed to XfxSomeEditText with the number and code fields.
        new XfxSomeEditText().SetMonitorEditText(UpdatePhoneActivity.this, tvSure, etMobile, etSmsCode);
    }

    @Override
    protected void initData() {
        accountPresenter = new AccountPresenter(UpdatePhoneActivity.this, this);
    }

    /**
     * Built with the no-argument Handler constructor, which uses the Looper of the thread creating
     * the activity, so handleMessage runs there and may touch views and start the timer.
     */
    @Deprecated
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The three values arrive unchanged from afterEvent: the event in arg1, the result in
            // arg2, the payload in obj.
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            if (result == SMSSDK.RESULT_COMPLETE) {
                // Event 3 is only logged; a completed code request is the case that shows a toast
                // and starts the timer.
                if (event == 3) {
                    XfxLog.d("yang", "提交短信、语音验证码成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取短信验证码成功
                    ToastUtils.show("短信验证码发送成功");
                    // The countdown starts only after the send is confirmed.
                    timer.start();
                }
            } else {
                // RESULT_ERROR gets a fixed message; any other unfinished result shows the
                // payload's text, taking it as a Throwable.
                if (result == SMSSDK.RESULT_ERROR) {
                    ToastUtils.show("短信验证码发送失败");
                } else {
                    ToastUtils.show(((Throwable) data).toString());
                }
            }
        }
    };
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Passes each SMSSDK callback on to the handler, off the caller's thread.
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            // handler is initialised before eventHandler in field order, and eventHandler is
            // registered only later in initViews, so handler is set by the time any callback
            // arrives.
            handler.sendMessage(msg);
        }
    };
    /**
     * Runs 60 s with a 1 s tick; sending again is blocked until it finishes.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setClickable(false);
            // Whole seconds, rounded down: 45,300 ms left shows "45秒后重新发送". The button is made
            // unclickable on every tick, from the first one on.
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setTextColor(UpdatePhoneActivity.this.getResources().getColor(R.color.colorB8B8B8));
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again in the theme colour, so a new code can be
            // requested.
            tvSendCode.setText("重新发送");
            tvSendCode.setClickable(true);
            tvSendCode.setTextColor(UpdatePhoneActivity.this.getResources().getColor(R.color.appThemeColor));
        }
    };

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
                // The format rule lives in XfxPhoneUtils.isMobileNO; an empty number is caught
                // first so it gets its own message.
                if (!XfxPhoneUtils.isMobileNO(mobile)) {
                    ToastUtils.show("请输入正确的手机号码");
                    etMobile.requestFocus();
                    return;
                }
                // The new number must not belong to an account yet; accountIsExist sends the code.
                LinkedHashMap<String, Object> existMap = new LinkedHashMap<>();
                existMap.put("name", mobile);
                // No SMS is requested here; that happens in accountIsExist once the answer
                // arrives.
                accountPresenter.getAccountIsExistApi(UpdatePhoneActivity.this, existMap);
                break;
            case R.id.tv_sure:
                // Read again on confirm, so the number sent is whatever the field holds at this
                // moment.
                String mobile1 = etMobile.getText().toString();
                String sms_code = etSmsCode.getText().toString();
                // Checks run in order and stop at the first failure.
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
                // Only a minimum of 4 characters is enforced: "123" is rejected and "1234" passes;
                // longer or non-digit codes are not refused here.
                if (sms_code.length() < 4) {
                    ToastUtils.show("请输入正确的验证码");
                    etSmsCode.requestFocus();
                    return;
                }
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                // The new number goes under "name", the key the account uses for its phone.
                linkedHashMap.put("name", mobile1);
                linkedHashMap.put("smsCode", sms_code);
                // Success comes back in changeMobile.
                accountPresenter.getChangeMobileApi(UpdatePhoneActivity.this, linkedHashMap);
                break;
        }
    }

    @Override
    public void changeMobile(String bsVo) {
        // The returned string is not read; RESULT_OK tells a caller that started this screen for a
        // result that the number changed.
        ToastUtils.show("手机号码修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void accountIsExist(String bsVo) {
        // Only the exact string "true" stops here; any other value, null included, goes on to the
        // code request.
        if ("true".equals(bsVo)) {
            ToastUtils.show("该手机号已注册");
            return;
        }
        // grant the MobSDK privacy policy before requesting the SMS code
        MobSDK.submitPolicyGrantResult(true, null);
        // The number is read from the field again when this callback runs.
        SMSSDK.getVerificationCode("12900718", "86", etMobile.getText().toString());
    }

    /**
     * Not used by this screen; empty only to satisfy AccountView.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends further SMSSDK callbacks, and cancel stops ticks that would otherwise
        // update tvSendCode after the screen is gone.
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }
}
