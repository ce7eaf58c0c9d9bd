/*
 * Callbacks for the user info request: a toast hook and the loaded user data.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.UserInfoEntity;

public interface UserInfoView {
    void showToast(String msg);

    void userInfo(UserInfoEntity entity);
}
