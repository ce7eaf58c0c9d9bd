package com.edu.xfx.merchant.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.AccountDestroyPresenter;
import com.edu.xfx.merchant.api.views.AccountDestroyView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.edu.xfx.merchant.ui.login.WebViewActivity;
import com.edu.xfx.merchant.utils.XfxActivityHelper;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;

/**
 * Cancels (destroys) the account. The user must accept the cancellation agreement
 * (destroyAccount.html) and confirm; on success the local login is cleared as on logout.
 */
public class CancellationActivity extends BaseActivity implements AccountDestroyView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_sure)
    SuperTextView tvSure;
    private AccountDestroyPresenter accountDestroyPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("注销账号");
    }

    @Override
    protected void initData() {
        accountDestroyPresenter = new AccountDestroyPresenter(this, this);
    }

    @OnClick({R.id.tv_agreement, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "账号注销协议");
                bundle.putString("url", "https://www.appsite.example/agreement/destroyAccount.html");
                gotoActivity(WebViewActivity.class, false, bundle);
                break;
            case R.id.tv_sure:
                if (!cb.isChecked()) {
                    ToastUtils.show("请先阅读并同意《账号注销协议》");
                    return;
                }
                XfxPopCommonDialog destroyPopCommonDialog = new XfxPopCommonDialog(this, "注销后账号将无法恢复,确定注销账号?");
                destroyPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                        accountDestroyPresenter.getAccountDestroyApi(CancellationActivity.this, map);
                    }

                    @Override
                    public void onCancelClicked() {

                    }

                });
                destroyPopCommonDialog.showPopupWindow();
                break;
        }
    }

    @Override
    public void accountDestroy() {
        ToastUtils.show("账号注销成功");
        // Same local clean-up as logging out in SettingActivity: the push alias and the stored
        // login go, and only the login screen is left.
        MobPush.deleteAlias();
        Hawk.delete("EDU_MERCHANT_LOGIN_ENTITY");
        XfxUserHelper.getInstance().saveLoginEntity(new LoginRegisterEntity());
        XfxActivityHelper.getInstance().finishAllActivity();
        Intent intent = new Intent(CancellationActivity.this, LoginActivity.class);
        startActivity(intent);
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
}
