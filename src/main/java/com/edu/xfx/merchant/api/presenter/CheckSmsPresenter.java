/*
 * Checks an SMS code with the server on behalf of its view. It shows loading, sends the caller's
 * parameters, and on success closes loading and calls checkSms(). On failure it closes loading,
 * toasts the message, and hands the error with the context to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.CheckSmsView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class CheckSmsPresenter extends BasePresenter<CheckSmsView, LifecycleProvider> {

     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public CheckSmsPresenter(CheckSmsView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    public void getCheckSmsApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.checkSms(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        // Only the fact of success reaches the view. The response object is
                        // dropped here.
                        getView().checkSms();
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

}
