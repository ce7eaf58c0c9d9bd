/*
 * Changes the login password of the signed-in account. onClick checks the three fields one after
 * another and encrypts the old and new values with the same public key string through XfxRSAUtils.
 * It then passes them to AccountPresenter, which initData gives this activity as its AccountView.
 * updatePassword is the callback that reports success and closes the screen, and the loading and
 * toast callbacks go to BaseActivity helpers and ToastUtils; the remaining AccountView methods are
 * empty here.
 */
package com.edu.xfx.merchant.ui.setting;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.AccountPresenter;
import com.edu.xfx.merchant.api.views.AccountView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.utils.XfxRSAUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.edu.xfx.merchant.views.XfxSomeEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

/**
 * Changes the login password. The old and the new password are both RSA-encrypted, as at login,
 * and sent to updatePwd as "oldPwd" and "accountPwd".
 */
public class UpdatePassWordActivity extends BaseActivity implements AccountView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_old_password)
    XfxEditText etOldPassword;
    @BindView(R.id.et_password)
    XfxEditText etPassword;
    @BindView(R.id.et_password_again)
    XfxEditText etPasswordAgain;
    @BindView(R.id.tv_sure)
    SuperTextView tvSure;
    /**
     * Set in initData and used by onClick, so it is null until initData has run.
     */
    private AccountPresenter accountPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("修改密码");
        // The confirm button is handed to XfxSomeEditText together with all three password fields.
        new XfxSomeEditText().SetMonitorEditText(UpdatePassWordActivity.this, tvSure, etOldPassword, etPassword, etPasswordAgain);
    }

    @Override
    protected void initData() {
        accountPresenter = new AccountPresenter(UpdatePassWordActivity.this, this);
    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        // The text is used exactly as typed, without trimming, so a trailing space counts as part
        // of the password and in the comparison below.
        String oldPassword = etOldPassword.getText().toString();
        String password = etPassword.getText().toString();
        String password_again = etPasswordAgain.getText().toString();
        // Checks run in order and stop at the first failure, which moves focus to that field.
        if (!checkIsNotNull(oldPassword)) {
            ToastUtils.show("请输入原密码");
            etOldPassword.requestFocus();
            return;
        }
        if (!checkIsNotNull(password)) {
            ToastUtils.show("请输入新密码");
            etPassword.requestFocus();
            return;
        }
        if (!checkIsNotNull(password_again)) {
            ToastUtils.show("请再次输入新密码");
            etPasswordAgain.requestFocus();
            return;
        }
        // Plain equals, so the match is exact and case-sensitive: "abc123" against "Abc123" fails
        // and focus goes to the repeat field. The old password is not compared with the new one
        // here.
        if (!password.equals(password_again)) {
            ToastUtils.show("两次密码输入的不一致");
            etPasswordAgain.requestFocus();
            return;
        }
        // A LinkedHashMap keeps the order of puts, so oldPwd comes before accountPwd.
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // Only the encrypted passwords go into the request.
        linkedHashMap.put("oldPwd", XfxRSAUtils.rsaEncode(oldPassword,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB"));
        // Only the first new-password field is encrypted and sent; the repeat served just for the
        // match check.
        linkedHashMap.put("accountPwd", XfxRSAUtils.rsaEncode(password,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJXurbxDu65hqSspwTgWG4HQ7rOBFcnFKdutQjM/qDyiY3hXpVqcuJa8/yYKl8OA41SzFEvZeiAJ1Ukva8zXpLVfMdoacvQHWkRyW4ej/TTGSQyk+blxMSsjtHJNZnh2xbGGW3XG36PTT0DncdCEL+fCB08Tq5qZo9cqVe0HfQfwIDAQAB"));
        // This starts the request; its outcome comes back through the AccountView methods below.
        accountPresenter.getUpdatePasswordApi(UpdatePassWordActivity.this, linkedHashMap);
    }

    @Override
    public void updatePassword(String bsVo) {
        ToastUtils.show("密码修改成功");
        finish();
    }

    /**
     * Not used by this screen; these bodies are empty only to satisfy AccountView.
     */
    @Override
    public void changeMobile(String bsVo) {

    }

    @Override
    public void accountIsExist(String bsVo) {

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

    /**
     * Loading and closing map onto BaseActivity's dialog helpers.
     */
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
}
