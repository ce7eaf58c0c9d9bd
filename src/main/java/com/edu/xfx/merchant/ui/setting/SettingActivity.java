/*
 * Runs the merchant settings screen, which shows the cache size, two notification switches, the
 * account name and whether WeChat, QQ and Douyin accounts are linked, and handles taps on each
 * row. initViews reads local state from Hawk and the Glide cache folder. initData creates the
 * presenters and requests user info, which comes back through userInfo and sets the link labels. A
 * bind goes thirdLogin, then ShareSDK authorization, then a bind request, then bindThird; an
 * unbind goes unBind, then a confirmation dialog, then an unbind request, then unbindThird. The
 * shared field thirdType carries the platform code between these steps, and the link label's own
 * text decides whether a tap binds or unbinds.
 */
package com.edu.xfx.merchant.ui.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.AccountPresenter;
import com.edu.xfx.merchant.api.presenter.LogOutPresenter;
import com.edu.xfx.merchant.api.presenter.UserInfoPresenter;
import com.edu.xfx.merchant.api.views.AccountView;
import com.edu.xfx.merchant.api.views.LogOutView;
import com.edu.xfx.merchant.api.views.UserInfoView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.UserInfoEntity;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.edu.xfx.merchant.utils.XfxActivityHelper;
import com.edu.xfx.merchant.utils.XfxGlideCatchUtil;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity passes itself as the view to each presenter it creates, so request results come
 * back through the UserInfoView, LogOutView and AccountView methods below.
 */
public class SettingActivity extends BaseActivity implements UserInfoView, LogOutView, AccountView {


    @BindView(R.id.rel_clean_cache)
    RelativeLayout relCleanCache;
    @BindView(R.id.rel_update_password)
    RelativeLayout relUpdatePassword;
    @BindView(R.id.rel_phone)
    RelativeLayout relPhone;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_wechat_bind)
    TextView tvWechatBind;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_douyin_bind)
    TextView tvDouyinBind;
    @BindView(R.id.tv_qq_bind)
    TextView tvQqBind;
    @BindView(R.id.rel_we_chat)
    RelativeLayout relWeChat;
    @BindView(R.id.rel_douyin)
    RelativeLayout relDouyin;
    @BindView(R.id.rel_qq)
    RelativeLayout relQq;
    @BindView(R.id.rel_about_us)
    RelativeLayout relAboutUs;
    @BindView(R.id.tv_exit)
    SuperTextView tvExit;
    @BindView(R.id.switch_new_order_notice)
    SwitchView switchNewOrderNotice;
    @BindView(R.id.switch_push_notice)
    SwitchView switchPushNotice;

    private LogOutPresenter logOutPresenter;
    private AccountPresenter accountPresenter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Holds the code of the platform being bound or unbound, one of "WX", "QQ" or "DY". onClick
     * and the ShareSDK callback set it, and bindThird, unbindThird and unBind read it. It stays
     * empty until the first link row is tapped.
     */
    private String thirdType = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("设置");
        try {
            // Measures the Glide internal cache folder and formats it for display. Any exception
            // is swallowed, so on failure the label keeps the text it has from the layout.
            tvCacheSize.setText(XfxGlideCatchUtil.getInstance().getFormatSize(XfxGlideCatchUtil.getInstance().getFolderSize(XfxGlideCatchUtil.getInternalCacheDirectory(this, null))));
        } catch (Exception e) {

        }

        // The default is true when the key has never been written, so both switches start on until
        // the user turns one off in onClick.
        if (Hawk.get("SHARED_PREFERENCES_KEY_MERCHANT_MP3", true)) {
            switchNewOrderNotice.setOpened(true);
        } else {
            switchNewOrderNotice.setOpened(false);
        }

        // onClick writes this key and also adds or removes the MobPush alias, so the stored value
        // tracks whether an alias was last set.
        if (Hawk.get("SHARED_PREFERENCES_KEY_MEMBER_PUSH", true)) {
            switchPushNotice.setOpened(true);
        } else {
            switchPushNotice.setOpened(false);
        }

    }

    @Override
    protected void initData() {
        logOutPresenter = new LogOutPresenter(this, this);
        userInfoPresenter = new UserInfoPresenter(this, this);
        // Sends an empty parameter map; the reply fills the name and link labels in userInfo.
        userInfoPresenter.getUserInfoApi(this, new LinkedHashMap<>());
        logOutPresenter = new LogOutPresenter(this, this);
        accountPresenter = new AccountPresenter(this, this);
    }

    @Override
    public void logout(Object entity) {

    }

    @Override
    public void bindThird(String entity) {

        // If no link row has been tapped yet, thirdType is empty and the callback changes nothing.
        if (checkIsNotNull(thirdType)) {
            switch (thirdType) {
                case "WX":
                    // The text "已绑定" must match exactly what onClick compares against, because
                    // that comparison makes the next tap on this row unbind instead of bind.
                    tvWechatBind.setText("已绑定");
                    ToastUtils.show("微信绑定成功");
                    break;
                case "QQ":
                    tvQqBind.setText("已绑定");
                    ToastUtils.show("QQ绑定成功");
                    break;
                case "DY":
                    tvDouyinBind.setText("已绑定");
                    ToastUtils.show("抖音绑定成功");
                    break;
            }
        }
    }

    @Override
    public void unbindThird(String entity) {

        if (checkIsNotNull(thirdType)) {
            switch (thirdType) {
                case "WX":
                    // Putting the label back to "去绑定" makes the next tap on this row start
                    // thirdLogin again.
                    tvWechatBind.setText("去绑定");
                    ToastUtils.show("微信解绑成功");
                    break;
                case "QQ":
                    tvQqBind.setText("去绑定");
                    ToastUtils.show("QQ解绑成功");
                    break;
                case "DY":
                    tvDouyinBind.setText("去绑定");
                    ToastUtils.show("抖音解绑成功");
                    break;
            }
        }
    }

    @Override
    public void forgetPassword(LoginRegisterEntity entity) {

    }

    @Override
    public void changeMobile(String entity) {

    }

    @Override
    public void updatePassword(String entity) {

    }

    @Override
    public void accountIsExist(String mobile) {

    }

    @Override
    public void userInfo(UserInfoEntity entity) {

        // The phone row shows the entity's name field.
        tvPhone.setText(entity.getName());
        if (entity.getThirdList() != null && entity.getThirdList().size() > 0) {
            // The check is a substring match on the list's string form. For example, a list
            // printing as "[WX, QQ]" marks WeChat and QQ as linked and leaves Douyin alone. Labels
            // are only ever set to linked here and never reset.
            if (entity.getThirdList().toString().contains("WX")) {
                tvWechatBind.setText("已绑定");
            }

            if (entity.getThirdList().toString().contains("QQ")) {
                tvQqBind.setText("已绑定");
            }

            if (entity.getThirdList().toString().contains("DY")) {
                tvDouyinBind.setText("已绑定");
            }
        }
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

    /**
     * One handler serves every bound row and switch; the view id picks the branch.
     */
    @OnClick({R.id.tv_exit, R.id.switch_push_notice, R.id.switch_new_order_notice, R.id.rel_cancellation, R.id.rel_clean_cache, R.id.rel_update_password, R.id.rel_phone, R.id.rel_we_chat, R.id.rel_douyin, R.id.rel_qq, R.id.rel_about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit: // 退出登录

                XfxPopCommonDialog logoutPopCommonDialog = new XfxPopCommonDialog(this, "确定退出登录?");
                logoutPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        // The logout request is sent, and then local cleanup runs without waiting
                        // for its reply, since the logout callback does nothing. Cleanup removes
                        // the push alias, deletes the stored login entity and saves an empty one,
                        // finishes all tracked activities and opens the login screen.
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                        logOutPresenter.getLogOutApi(SettingActivity.this, map);
                        MobPush.deleteAlias();
                        Hawk.delete("EDU_MERCHANT_LOGIN_ENTITY");
                        XfxUserHelper.getInstance().saveLoginEntity(new LoginRegisterEntity());
                        XfxActivityHelper.getInstance().finishAllActivity();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClicked() {

                    }

                });
                logoutPopCommonDialog.showPopupWindow();

                break;
            case R.id.rel_cancellation: // 注销账号
                gotoActivity(CancellationActivity.class);
                break;
            case R.id.switch_new_order_notice: // 新单消息是否提醒

                // Stores the switch state as read when the click arrives, under the same key that
                // initViews reads.
                if (switchNewOrderNotice.isOpened()) {
                    Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_MP3", true);
                } else {
                    Hawk.put("SHARED_PREFERENCES_KEY_MERCHANT_MP3", false);
                }

                break;

            case R.id.switch_push_notice: // 推送消息是否提醒

                if (switchPushNotice.isOpened()) {
                    // Turning push on sets the MobPush alias to the logged-in account id; turning
                    // it off deletes the alias.
                    MobPush.setAlias(XfxUserHelper.getInstance().getLoginEntity().getId());
                    Hawk.put("SHARED_PREFERENCES_KEY_MEMBER_PUSH", true);
                } else {
                    MobPush.deleteAlias();
                    Hawk.put("SHARED_PREFERENCES_KEY_MEMBER_PUSH", false);
                }

                break;

            case R.id.rel_clean_cache: // 清除缓存

                XfxPopCommonDialog cleanCachePopDialog = new XfxPopCommonDialog(this, "确定清除缓存?");
                cleanCachePopDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        // Clearing runs in an AsyncTask so the disk work happens off the main
                        // thread after the user confirms.
                        GlideCleanCache glideCleanCache = new GlideCleanCache();
                        glideCleanCache.execute();
                    }

                    @Override
                    public void onCancelClicked() {

                    }

                });
                cleanCachePopDialog.showPopupWindow();

                break;
            case R.id.rel_update_password: // 更新密码
                gotoActivity(UpdatePassWordActivity.class);
                break;
            case R.id.rel_phone: // 更换手机号码
                gotoActivity(UpdatePhoneActivity.class);
                break;
            case R.id.rel_we_chat:// 微信绑定

                // thirdType is set before branching so that both unBind and the later bindThird
                // callback see "WX". The label text decides whether the tap unbinds or binds.
                thirdType = "WX";
                if (tvWechatBind.getText().toString().equals("已绑定")) {
                    unBind();
                } else {
                    thirdLogin(Wechat.NAME);
                }


                break;
            case R.id.rel_douyin: // 抖音绑定

                // Follows the same pattern as the WeChat row, using code "DY" and the Douyin
                // platform.
                thirdType = "DY";
                if (tvDouyinBind.getText().toString().equals("已绑定")) {
                    unBind();
                } else {
                    thirdLogin(Douyin.NAME);
                }

                break;
            case R.id.rel_qq:// QQ绑定

                // Follows the same pattern as the WeChat row, using code "QQ" and the QQ platform.
                thirdType = "QQ";
                if (tvQqBind.getText().toString().equals("已绑定")) {
                    unBind();
                } else {
                    thirdLogin(QQ.NAME);
                }
                break;
            case R.id.rel_about_us: // 关于我们
                gotoActivity(AboutUsActivity.class);
                break;
        }
    }

    /**
     * 微信QQ抖音绑定
     *
     * @param name
     */
    private void thirdLogin(String name) {
        // Read and write storage permissions are requested first. Authorization starts only in
        // onGranted; if they are denied, a toast is shown and nothing else happens.
        XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Platform platform = ShareSDK.getPlatform(name);

                        // If the platform's app is not installed, only a toast is shown and no
                        // authorization is attempted.
                        if (!platform.isClientValid()) {  //没有安装客户端
                            switch (name) {
                                case QQ.NAME:
                                    ToastUtils.show("您没有安装QQ客户端");
                                    break;
                                case Wechat.NAME:
                                    ToastUtils.show("您没有安装微信客户端");
                                    break;
                                case Douyin.NAME:
                                    ToastUtils.show("您没有安装抖音客户端");
                                    break;
                            }
                        } else {

                            // Any stored authorization for this platform is removed first, so the
                            // user has to authorize again before the bind.
                            if (platform.isAuthValid()) {
                                platform.removeAccount(true);
                            }
                            platform.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

                                    // Posting to the main looper runs the work on the UI thread,
                                    // whichever thread ShareSDK uses to deliver the callback.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //在UI线程中处理
                                            String unionId = "";
                                            String headImg = platform.getDb().getUserIcon();
                                            String userName = platform.getDb().getUserName();
                                            platform.getDb().getUserGender();

                                            // The union id key differs by platform: "unionid" for
                                            // QQ and WeChat, "union_id" for Douyin. thirdType is
                                            // set again from the platform name, so bindThird
                                            // labels the platform that actually completed.
                                            switch (name) {
                                                case QQ.NAME:
                                                    thirdType = "QQ";
                                                    unionId = platform.getDb().get("unionid");
                                                    break;
                                                case Wechat.NAME:
                                                    thirdType = "WX";
                                                    unionId = platform.getDb().get("unionid");
                                                    break;
                                                case Douyin.NAME:
                                                    thirdType = "DY";
                                                    unionId = platform.getDb().get("union_id");
                                                    break;
                                            }

                                            // The bind request carries the avatar URL, nickname,
                                            // platform code and union id. The label changes only
                                            // when bindThird is called back.
                                            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                                            params.put("thirdImg", headImg);
                                            params.put("thirdName", userName);
                                            params.put("thirdType", thirdType);
                                            params.put("thirdId", unionId);
                                            accountPresenter.getBindThirdApi(SettingActivity.this, params);
                                        }

                                    });
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                    // On failure the throwable's text is shown as is, and no bind
                                    // request is sent.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //在UI线程中处理
                                            ToastUtils.show(throwable.toString());
                                        }
                                    });

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    // If the user cancels authorization, a toast is shown and the
                                    // label stays unchanged.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //在UI线程中处理
                                            ToastUtils.show("已取消");
                                        }
                                    });
                                }
                            });

                            // Hands ShareSDK this activity before showUser starts the
                            // authorization, whose result arrives in the listener set above.
                            ShareSDK.setActivity(SettingActivity.this);

                            platform.SSOSetting(false);
                            // Passing null asks for the authorizing user's own profile, which
                            // onComplete then reads from the platform's Db.
                            platform.showUser(null);    //获取基本信息

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show("获取读写权限失败,请打开读写权限");
                    }
                });
    }

    /**
     * Turns the current thirdType into a display name for the confirmation text. The unbind
     * request is sent only when the user confirms, and the label itself changes later in
     * unbindThird.
     */
    private void unBind() {
        String name = "";
        switch (thirdType) {
            case "QQ":
                name = "QQ";
                break;
            case "WX":
                name = "微信";
                break;
            case "DY":
                name = "抖音";
                break;
        }

        XfxPopCommonDialog unbindPopCommonDialog = new XfxPopCommonDialog(this, "确定要解除账户与" + name + "的绑定关系?");
        unbindPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
            @Override
            public void onSureClicked() {
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // Only the platform code is sent; the server works out which link to remove from
                // it and the session.
                map.put("thirdType", thirdType);
                accountPresenter.getUnBindThirdApi(SettingActivity.this, map);
            }

            @Override
            public void onCancelClicked() {

            }

        });
        unbindPopCommonDialog.showPopupWindow();
    }

    /**
     * 清除缓存
     */
    class GlideCleanCache extends AsyncTask<Void, Void, Boolean> {
        /**
         * Runs on the UI thread before the background work, so the loading dialog covers the whole
         * clear.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogLoading();

        }

        @Override
        protected Boolean doInBackground(Void... lis) {
            // Runs on a worker thread, and its boolean result is passed to onPostExecute.
            return XfxGlideCatchUtil.clearCacheDiskSelf();
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // On success the label is set to a fixed "0.0KB" rather than measured again. The
            // loading dialog is dismissed on both success and failure.
            if (isSuccess) {
                tvCacheSize.setText("0.0KB");
                ToastUtils.show("缓存清理成功");
            } else {
                ToastUtils.show("缓存清理失败");
            }
            dialogDismiss();
        }

    }

}
