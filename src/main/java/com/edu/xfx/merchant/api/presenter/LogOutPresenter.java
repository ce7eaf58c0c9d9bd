/*
 * Sends a logout request with the caller's parameters and forwards the server's response to a
 * LogOutView.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.LogOutView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class LogOutPresenter extends BasePresenter<LogOutView, LifecycleProvider> {
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public LogOutPresenter(LogOutView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void getLogOutApi(final Context context, LinkedHashMap<String, Object> map) {
        // No loading indicator is shown here, and a failure only produces a toast. The error is
        // neither cast nor passed to XfxUserHelper, so any throwable type is handled the same way.
        request.apiCall(apiService.logout(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().logout(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
