/*
 * Sets up the process-wide libraries once at app start: Hawk storage, toasts and the EasyHttp
 * client with its base URL. A stored login token is put back as a common header so requests after
 * a cold start carry it. An optional system property redirects every request's scheme, host and
 * port, and the same parsed URL is passed to XfxBaseUrlLoader.register.
 */
package com.edu.xfx.merchant;

import android.app.Application;

import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.edu.xfx.merchant.utils.xfxglide.XfxBaseUrlLoader;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class XfxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        ToastUtils.init(this);
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl("https://www.shopdesk.example/");
        // 冷启动时已登录：重新加上 token 请求头（登录时由 LoginActivity 添加）
        String token = XfxUserHelper.getInstance().getToken();
        if (XfxPhoneUtils.checkIsNotNull(token)) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            EasyHttp.getInstance().addCommonHeaders(headers);
        }
        // 设置 xfx.api.base 时，所有请求改发到该地址（保留路径和参数）
        String apiBase = System.getProperty("xfx.api.base");
        if (XfxPhoneUtils.checkIsNotNull(apiBase)) {
            // HttpUrl.get throws IllegalArgumentException on a value that is not a well-formed
            // http or https URL, and nothing here catches it, so startup stops on a bad property.
            HttpUrl base = HttpUrl.get(apiBase);
            EasyHttp.getInstance().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
            XfxBaseUrlLoader.register(this, base);
        }
    }
}
