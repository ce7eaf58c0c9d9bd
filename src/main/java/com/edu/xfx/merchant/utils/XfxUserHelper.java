package com.edu.xfx.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.ui.login.LoginActivity;
import com.orhanobut.hawk.Hawk;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

/**
 * Describe: 登录信息管理
 * The login entity is kept in Hawk under "EDU_MERCHANT_LOGIN_ENTITY"; the token is a field of it.
 */
public class XfxUserHelper {

    private static XfxUserHelper instance;

    private XfxUserHelper() {
    }

    public static XfxUserHelper getInstance() {
        if (instance == null) {
            synchronized (XfxUserHelper.class) {
                if (instance == null) {
                    instance = new XfxUserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * null when nothing was saved.
     */
    public LoginRegisterEntity getLoginEntity() {
        return Hawk.get("EDU_MERCHANT_LOGIN_ENTITY");
    }

    public void saveLoginEntity(LoginRegisterEntity entity) {
        Hawk.put("EDU_MERCHANT_LOGIN_ENTITY", entity);
    }

    /**
     * "" when not logged in, or after logout saved an empty entity.
     */
    public String getToken() {
        LoginRegisterEntity entity = getLoginEntity();
        if (entity == null || entity.getToken() == null) {
            return "";
        }
        return entity.getToken();
    }

    /**
     * Called after a failed request. Only status 401 (token missing or expired) logs out: the
     * saved login and the token header are cleared, every screen is closed and the login screen
     * opens. Any other error is left to the caller's toast.
     */
    public static void exitLogin(Context context, MApiException e) {
        if (context == null || e == null || e.getStatus() != 401) {
            return;
        }
        Hawk.delete("EDU_MERCHANT_LOGIN_ENTITY");
        // A null value takes the header out of the common headers.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", null);
        EasyHttp.getInstance().addCommonHeaders(headers);
        XfxActivityHelper.getInstance().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
