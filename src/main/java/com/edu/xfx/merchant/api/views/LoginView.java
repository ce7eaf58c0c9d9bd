package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;

public interface LoginView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void rsaPublicKeySuccess(RsaPublicKeyEntity entity);

    void accountLogin(LoginRegisterEntity entity);

    /**
     * Gets the status of a failed third-party login instead of a toast.
     */
    void thirdLogin(int status);

    void registerSuccess();
}
