/*
 * Sends the servicePhone request with the caller's map for a ServicePhoneView, showing the loading
 * indicator while it runs. On success the view gets the response through servicePhone. On error it
 * gets a toast, and the failure is passed with the caller's Context to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.ServicePhoneView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//商家客服電話修改
public class ServicePhonePresenter extends BasePresenter<ServicePhoneView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ServicePhonePresenter(ServicePhoneView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getServicePhoneApi(Context context ,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.servicePhone(map)).subscribe(servicePhone -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().servicePhone(servicePhone);
                    }

                },
                throwable -> {
                    // Both callbacks close the loading indicator first, so it is dismissed
                    // whatever the outcome, provided getView() still returns the view.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }
}
