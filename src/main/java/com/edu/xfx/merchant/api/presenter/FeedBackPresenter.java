/*
 * Submits a feedback entry built by the caller and reports the result to a FeedBackView, showing a
 * loading indicator while the request runs.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.FeedBackView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class FeedBackPresenter extends BasePresenter<FeedBackView, LifecycleProvider> {
    /**
     * The request wrapper and API proxy are created per presenter, with request first because
     * apiService is built from it.
     */
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public FeedBackPresenter(FeedBackView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void getFeedBackAddApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.feedBackAdd(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().feedBackAdd(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        // Besides the toast, the failure is cast to MApiException and passed with
                        // the context to XfxUserHelper.exitLogin, which is the only use of the
                        // context argument.
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }
}
