/*
 * Sends the account-destroy request and reports the outcome to its view. It shows loading, then
 * makes the call through CustomRequest. On success it closes loading and calls accountDestroy()
 * without passing the response on; on failure it closes loading and toasts the exception message.
 * Both callbacks first check getView() for null, since the response can arrive after the view is
 * detached.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.AccountDestroyView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class AccountDestroyPresenter extends BasePresenter<AccountDestroyView, LifecycleProvider> {

     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public AccountDestroyPresenter(AccountDestroyView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    public void getAccountDestroyApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.accountDestroy(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().accountDestroy();
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

}
