/*
 * Runs the merchant login screen, which offers three routes: phone plus password, phone plus SMS
 * code, or authorisation through the WeChat, QQ or Douyin platforms via ShareSDK. Every route
 * builds a parameter map and passes it to LoginPresenter.getLoginApi. The presenter reports back
 * through accountLogin on success, or through thirdLogin(int) when a third-party account needs a
 * shop opened. The loginType field chooses which form fields are validated and sent. The
 * third-party profile fields are filled by the platform callback and later read by
 * thirdLogin(int). SMS results come from SMSSDK through eventHandler and handler, and a successful
 * code request starts the countdown timer.
 */
package com.edu.xfx.merchant.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.LoginPresenter;
import com.edu.xfx.merchant.api.views.LoginView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxEditText;
import com.edu.xfx.merchant.views.XfxSomeEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Implements LoginView so LoginPresenter can report login results, loading state and messages back
 * to this screen.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    XfxEditText etMobile;
    @BindView(R.id.et_password)
    XfxEditText etPassword;
    @BindView(R.id.et_sms_code)
    XfxEditText etSmsCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.rel_code_view)
    RelativeLayout relCodeView;
    @BindView(R.id.tv_login)
    SuperTextView tvLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_agree_xy)
    TextView tvAgreeXy;
    @BindView(R.id.tv_use_xy)
    TextView tvUseXy;
    @BindView(R.id.tv_prive_xy)
    TextView tvPriveXy;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_qq)
    ImageView imgQq;
    @BindView(R.id.img_douyin)
    ImageView imgDouyin;
    /**
     * Created in initData; both the form login and the third-party login send their requests
     * through it.
     */
    private LoginPresenter loginPresenter;
    /**
     * Written only by the platform completion callback in thirdLogin(String), on the main thread.
     * They stay null until an authorisation completes, and they keep the last attempt's values
     * afterwards.
     */
    private String thirdType, thirdName, thirdImg, thirdId, sex;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("登录");
        titleBar.setRightTitle("开店");
        // The right title action opens the shop form with an empty bundle, whereas the third-party
        // path fills the bundle with profile fields.
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                gotoActivity(OpenShopActivity.class, false, bundle);
            }
        });
        XfxSomeEditText xfxSomeEditText = new XfxSomeEditText();
        // Binds tvLogin to the mobile and password fields because the screen starts in password
        // mode (loginType 1). The tv_login_type case rebinds it to the SMS field when the mode
        // changes.
        xfxSomeEditText.SetMonitorEditText(this, tvLogin, etMobile, etPassword);
        // Must stay paired with the unregister call in onDestroy; without this registration, SMS
        // send results never reach handler.
        SMSSDK.registerEventHandler(eventHandler);
        // The phone is stored only when a login request was actually sent, which requires the
        // agreement box to be checked. That is why a restored phone also re-checks the box.
        String phone = Hawk.get("SHARED_PREFERENCES_KEY_MERCHANT_PHONE", "");
        // No password is kept on the device; only a new shop's registration hands its own over.
        String password = getIntent().getStringExtra("password");
        if (checkIsNotNull(phone)) {
            etMobile.setText(phone);
            cb.setChecked(true);
        }
        if (checkIsNotNull(password)) {
            etPassword.setText(password);
        }
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    public void accountLogin(LoginRegisterEntity entity) {
        MobPush.setAlias(entity.getId());
        MobPush.setShowBadge(true);
        // The entity must be saved before the next line reads the token from XfxUserHelper. Adding
        // the token as a common EasyHttp header makes every later request carry it.
        XfxUserHelper.getInstance().saveLoginEntity(entity);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", XfxUserHelper.getInstance().getToken());
        EasyHttp.getInstance().addCommonHeaders(headers);
        gotoActivity(MainActivity.class, true);
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void thirdLogin(int code) {
        // Only codes 500 and 501 lead anywhere; any other code is ignored. The bundle carries the
        // profile from the most recent completed platform authorisation.
        if (code == 501 || code == 500) {
            Bundle bundle = new Bundle();
            bundle.putString("thirdId", thirdId);
            bundle.putString("thirdName", thirdName);
            bundle.putString("thirdImg", thirdImg);
            bundle.putString("thirdType", thirdType);
            gotoActivity(OpenShopActivity.class, false, bundle);
        }
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void rsaPublicKeySuccess(RsaPublicKeyEntity entity) {

    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Deprecated
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            // Only a completed get-code event starts the 60-second countdown. Until it does,
            // tvSendCode stays clickable, so a failed send can be retried at once.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == 3) {
                    //提交验证码成功
                    XfxLog.d("devlog", "提交短信、语音验证码成功");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    ToastUtils.show("短信验证码发送成功");
                    timer.start();
                }
            } else {
                //其他错误
                if (result == SMSSDK.RESULT_ERROR) {
                    ToastUtils.show("短信验证码发送失败");
                } else {
                    //如果失败，直接拿到失败的信息
                    Throwable throwable = (Throwable) data;
                    ToastUtils.show(throwable.toString());
                }
            }
        }
    };
    EventHandler eventHandler = new EventHandler() {
        // Copies the three callback values into a Message instead of touching views here, so the
        // toast and timer work runs inside handler.
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    @OnClick({R.id.img_wx, R.id.img_qq, R.id.tv_login, R.id.tv_send_code, R.id.tv_prive_xy, R.id.tv_use_xy,
            R.id.tv_login_type, R.id.tv_agree_xy, R.id.img_douyin, R.id.tv_forget_password, R.id.cb})
    public void onViewClicked(View view) {
        // The agreement checkbox gates all three platform buttons and the form login. Help links,
        // password reset and mode switching work without it. R.id.cb has no case, so a tap on the
        // box keeps only its own native toggle.
        switch (view.getId()) {
            case R.id.img_douyin:
                if (!cb.isChecked()) {
                    ToastUtils.show("请阅读并同意用户协议与隐私政策");
                } else {
                    thirdLogin(Douyin.NAME);
                }
                break;
            case R.id.tv_agree_xy:
                // Tapping the agreement label flips the checkbox, so the text acts as a second tap
                // target for it.
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                break;
            case R.id.tv_forget_password:
                gotoActivity(ForgetPassWordActivity.class, false, new Bundle());
                break;
            case R.id.img_wx:
                if (!cb.isChecked()) {
                    ToastUtils.show("请阅读并同意用户协议与隐私政策");
                } else {
                    thirdLogin(Wechat.NAME);
                }
                break;
            case R.id.img_qq:
                if (!cb.isChecked()) {
                    ToastUtils.show("请阅读并同意用户协议与隐私政策");
                } else {
                    thirdLogin(QQ.NAME);
                }
                break;
            case R.id.tv_login_type:
                // Switching rebinds the button watcher to the newly shown field and recolours
                // tvLogin at once from the current text. For example, a filled mobile with an
                // empty SMS code gives colorD5D5D5; with both filled it gives appThemeColor. The
                // label always names the mode the next tap will switch to.
                if (loginType == 1) {
                    XfxSomeEditText xfxSomeEditText = new XfxSomeEditText();
                    xfxSomeEditText.SetMonitorEditText(this, tvLogin, etMobile, etSmsCode);
                    if (checkIsNotNull(etMobile.getText().toString()) && checkIsNotNull(etSmsCode.getText().toString())) {
                        tvLogin.setSolid(getResources().getColor(R.color.appThemeColor));
                    } else {
                        tvLogin.setSolid(getResources().getColor(R.color.colorD5D5D5));
                    }
                    loginType = 2;
                    tvLoginType.setText("手机号登录");
                    relCodeView.setVisibility(View.VISIBLE);
                    etPassword.setVisibility(View.GONE);
                } else if (loginType == 2) {
                    XfxSomeEditText xfxSomeEditText = new XfxSomeEditText();
                    xfxSomeEditText.SetMonitorEditText(this, tvLogin, etMobile, etPassword);
                    if (checkIsNotNull(etMobile.getText().toString()) && checkIsNotNull(etPassword.getText().toString())) {
                        tvLogin.setSolid(getResources().getColor(R.color.appThemeColor));
                    } else {
                        tvLogin.setSolid(getResources().getColor(R.color.colorD5D5D5));
                    }
                    loginType = 1;
                    tvLoginType.setText("验证码登录");
                    relCodeView.setVisibility(View.GONE);
                    etPassword.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_use_xy:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://www.appsite.example/agreement/member.html");
                gotoActivity(WebViewActivity.class, false, bundle);
                break;
            case R.id.tv_prive_xy:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "隐私协议");
                bundle1.putString("url", "https://www.appsite.example/agreement/merchantPrivacy.html");
                gotoActivity(WebViewActivity.class, false, bundle1);
                break;
            case R.id.tv_send_code:
                // The phone is checked for presence and then format before anything is sent. The
                // request is asynchronous and its outcome arrives later through eventHandler.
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
                // Reports the privacy-policy grant to MobSDK before the SMS SDK is asked to send a
                // code.
                MobSDK.submitPolicyGrantResult(true, null);
                SMSSDK.getVerificationCode("488442", "86", phone);
                break;
            case R.id.tv_login:
                String mobile = etMobile.getText().toString();
                String passwordRead = etPassword.getText().toString();
                String smsCode = etSmsCode.getText().toString();
                // Insertion order is kept, so the map holds either accountPwd or smsCode first,
                // then name, in the order the presenter receives them.
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                // Validation runs in a fixed order: the mobile number, then the field for the
                // current mode, and only then the agreement box. A missing agreement is therefore
                // reported only after every field is valid.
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

                if (loginType == 1) {
                    if (!checkIsNotNull(passwordRead)) {
                        ToastUtils.show("请输入密码");
                        etPassword.requestFocus();
                        return;
                    }
                    // Only the lower bound is enforced; a seven-character password stops here, and
                    // eight or more passes.
                    if (passwordRead.length() < 8) {
                        ToastUtils.show("密码长度8-20位");
                        etPassword.requestFocus();
                        return;
                    }
                    // The typed password is encrypted with the embedded public key through
                    // XfxRSAUtils, and only the result goes into params. The plain text never
                    // leaves this method.
                    String password = XfxRSAUtils.rsaEncode(passwordRead,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB");
                    params.put("accountPwd", password);
                } else if (loginType == 2) {
                    if (!checkIsNotNull(smsCode)) {
                        ToastUtils.show("请输入验证码");
                        etSmsCode.requestFocus();
                        return;
                    }
                    // A code of four or more characters passes; for example, 123 stops here, and
                    // 1234 is sent as smsCode.
                    if (smsCode.length() < 4) {
                        ToastUtils.show("验证码不低于4位");
                        etSmsCode.requestFocus();
                        return;
                    }
                    params.put("smsCode", smsCode);
                }
                XfxPhoneUtils.hideSoftKeyBoard(this, etMobile);
                // The soft keyboard is hidden before this check, so it closes even when the
                // agreement toast blocks the request.
                if (!cb.isChecked()) {
                    ToastUtils.show("请阅读并同意用户协议与隐私政策");
                } else {
                    params.put("name", mobile);
                    Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_PHONE", mobile);
                    // only the phone is remembered; a password an earlier version saved is dropped
                    Hawk.delete("SHARED_PREFERENCES_KEY_MERCHANT_PASSWORD");
                    // The false flag marks a form login; the third-party path passes true with
                    // thirdType and thirdId instead.
                    loginPresenter.getLoginApi(params, false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after destruction.
        // Unregistering removes this activity's eventHandler from SMSSDK.
        timer.cancel();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * A value of 1 means password mode and 2 means SMS mode. It starts at 1 to match the password
     * binding made in initViews.
     */
    private int loginType = 1;
    /**
     * Runs for 60000 ms in 1000 ms ticks. The shown seconds use integer division, so 59999 ms
     * remaining displays 59. onFinish re-enables tvSendCode.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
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

    /**
     * The switch labels must equal the platform names passed in. An unmatched name shows no
     * install toast, and in the callback it leaves thirdType and thirdId at their previous values.
     */
    private void thirdLogin(String type) {
        try {
            Platform plat = ShareSDK.getPlatform(type);
            // When the platform's client app is not valid, the method returns after the toast and
            // never starts authorisation.
            boolean isInstalled = plat.isClientValid();
            if (!isInstalled) {
                switch (type) {
                    case "Wechat":
                        ToastUtils.show("您没有安装微信客户端");
                        break;
                    case "QQ":
                        ToastUtils.show("您没有安装QQ客户端");
                        break;
                    case "Douyin":
                        ToastUtils.show("您没有安装抖音客户端");
                        break;
                }
                return;
            }
            // Clearing any cached authorisation makes each tap authorise again, so onComplete
            // returns fresh profile data.
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    // The profile fields and the presenter call are handled on the main looper, so
                    // the view callbacks that getLoginApi triggers also run there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PlatformDb db = platform.getDb();
                            XfxLog.d("devlog", "bb==" + db.getUserId());
                            thirdName = db.getUserName();
                            thirdImg = db.getUserIcon();
                            sex = db.getUserGender();
                            switch (type) {
                                case "Wechat":
                                    thirdType = "WX";
                                    // WeChat and QQ read the key unionid, while Douyin reads
                                    // union_id. A key that is absent leaves thirdId holding
                                    // whatever db.get returns.
                                    thirdId = db.get("unionid");
                                    break;
                                case "QQ":
                                    thirdType = "QQ";
                                    thirdId = db.get("unionid");
                                    break;
                                case "Douyin":
                                    thirdType = "DY";
                                    thirdId = db.get("union_id");
                                    break;
                            }
                            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                            params.put("thirdType", thirdType);
                            params.put("thirdId", thirdId);
                            // The true flag marks a third-party login. A 500 or 501 response comes
                            // back through thirdLogin(int), which reads the fields set just above.
                            loginPresenter.getLoginApi(params, true);
                        }
                    });
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int action) {

                }
            });
            ShareSDK.setActivity(this);
            plat.SSOSetting(false);  //设置false表示使用SSO授权方式
            // Starts authorisation and the user-profile fetch; the outcome arrives through the
            // listener set above. Any exception thrown on this path, from getPlatform onward, ends
            // in the generic third-party toast.
            plat.showUser(null);
        } catch (Exception e) {
            ToastUtils.show("第三方登录异常");
        }
    }
}
