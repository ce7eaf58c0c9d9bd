/*
 * Drives the login screen's server calls: fetching an RSA public key, logging in and registering,
 * each reported to a LoginView. Results arrive asynchronously through request.apiCall, and every
 * callback checks that the view is still attached before using it.
 */
package com.edu.xfx.merchant.api.presenter;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.LoginView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class LoginPresenter extends BasePresenter<LoginView, LifecycleProvider> {
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public LoginPresenter(LoginView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Runs without a loading indicator. The key entity goes straight to rsaPublicKeySuccess, and a
     * failure only shows a toast.
     */
    public void getRsaPublicKey() {
        request.apiCall(apiService.rsaPublicKey())
                .subscribe(rsaPublicKeyEntity -> {
                    if (getView() != null) {
                        getView().rsaPublicKeySuccess(rsaPublicKeyEntity);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * isThirdLogin selects how a failure is reported. True passes the MApiException status to
     * thirdLogin instead of a message, and false shows the message as a toast.
     */
    public void getLoginApi(LinkedHashMap<String, Object> map, boolean isThirdLogin) {
        getView().showLoading();
        request.apiCall(apiService.login(map))
                .subscribe(loginEntity -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().accountLogin(loginEntity);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        // For example, a failed attempt with isThirdLogin true gives the view the
                        // status code and shows no toast.
                        if (isThirdLogin) {
                            getView().thirdLogin(((MApiException) throwable).getStatus());
                        } else {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * The server's response is discarded, so the view only learns of success through the
     * argument-less registerSuccess, or sees the error message.
     */
    public void register(LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.register(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().registerSuccess();
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
