/*
 * Callbacks for account requests: loading and toast hooks, then one result method each for
 * password reset and change, account lookup, mobile change and third-party bind or unbind.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.LoginRegisterEntity;

public interface AccountView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void forgetPassword(LoginRegisterEntity entity);

    void updatePassword(String result);

    void accountIsExist(String result);

    void changeMobile(String result);

    void bindThird(String result);

    void unbindThird(String result);
}
