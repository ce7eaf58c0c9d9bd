/*
 * Fetches income data for the parameters in the caller's map and passes the parsed entity to an
 * InComeView, with a loading indicator around the call.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.InComeView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class InComePresenter extends BasePresenter<InComeView, LifecycleProvider> {
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public InComePresenter(InComeView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * On success the entity goes to inCome. On failure the indicator is closed, the message is
     * shown, and the error is handed to XfxUserHelper.exitLogin with the context.
     */
    public void getInComeApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.inCome(map))
                .subscribe(entity -> {
                    // The null check covers a view that was detached while the request was in
                    // flight.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().inCome(entity);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }
}
