/*
 * Launch screen that waits two seconds, makes sure the privacy agreement has been accepted, and
 * then initialises the map, Mob and Umeng libraries. After that it opens either the main screen or
 * the login screen. Acceptance is stored in Hawk under IS_MERCHANT_LOOK_AGREEMENT2, so the dialogs
 * appear only until the first acceptance; refusing twice ends the process. The delay runs through
 * mHandler and mRunnable, and onDestroy cancels them.
 */
package com.edu.xfx.merchant.ui.login;

import android.content.Intent;
import android.os.Handler;

import com.amap.api.location.AMapLocationClient;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.ui.MainActivity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxPopAgreementDialog;
import com.edu.xfx.merchant.views.XfxPopConfirmAgain;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private Handler mHandler;
    private Runnable mRunnable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // When the app already has a task, tapping the launcher icon starts this screen on top of
        // it; finishing here leaves the user in the existing task instead of starting the flow
        // again.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();   // 不是任务栈根且由桌面图标启动时直接关闭
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        gotoActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Cancels the pending runnable, so the dialogs and navigation do not run after this
            // screen is gone.
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private void gotoActivity() {
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // If the flag is not set, the agreement dialog appears; it cannot be closed by
                // back or outside touch, so the user must accept or decline.
                boolean isAgreement = Hawk.get("IS_MERCHANT_LOOK_AGREEMENT2", false);
                if (!isAgreement) {
                    XfxPopAgreementDialog agreementDialog = new XfxPopAgreementDialog(SplashActivity.this);
                    agreementDialog.setOutSideDismiss(false);
                    agreementDialog.setBackPressEnable(false);
                    agreementDialog.showPopupWindow();
                    agreementDialog.setOnItemClicked(new XfxPopAgreementDialog.OnItemClicked() {
                        @Override
                        public void onSureClicked() {
                            Hawk.put("IS_MERCHANT_LOOK_AGREEMENT2", true);
                            initSdK();
                        }

                        @Override
                        public void onCancelClicked() {
                            // Declining once brings up a second confirmation. Refusing there
                            // finishes the screen and ends the whole process with System.exit(0);
                            // confirming takes the same path as accepting.
                            XfxPopConfirmAgain confirmAgain = new XfxPopConfirmAgain(SplashActivity.this);
                            confirmAgain.setOutSideDismiss(false);
                            confirmAgain.setBackPressEnable(false);
                            confirmAgain.showPopupWindow();
                            confirmAgain.setOnAgreementConfirm(new XfxPopConfirmAgain.OnAgreementConfirm() {
                                @Override
                                public void onAgreementRefused() {
                                    finish();
                                    System.exit(0);
                                }

                                @Override
                                public void onAgreementConfirmed() {
                                    Hawk.put("IS_MERCHANT_LOOK_AGREEMENT2", true);
                                    initSdK();
                                }
                            });
                        }
                    });
                } else {
                    initSdK();
                }
            }
        };
        mHandler.postDelayed(mRunnable, 2 * 1000);
    }

    // 延迟初始化（友盟),地图
    private void initSdK() {
        // Privacy consent is reported to AMap and MobSDK before Umeng is pre-initialised and then
        // initialised. This method runs only after the agreement flag has been set to true.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        MobSDK.submitPolicyGrantResult(true);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", null);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The main screen needs both a stored login entity and a token that checkIsNotNull
        // accepts; otherwise the login screen opens.
        if (XfxUserHelper.getInstance().getLoginEntity() != null && checkIsNotNull(XfxUserHelper.getInstance().getToken())) {
            gotoActivity(MainActivity.class, true);
        } else {
            gotoActivity(LoginActivity.class, true);
        }
    }

}
