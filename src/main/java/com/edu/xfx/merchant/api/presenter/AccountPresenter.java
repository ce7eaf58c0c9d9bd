/*
 * Runs the account calls (forgotten password, password change, existence check, mobile change, and
 * binding or unbinding a third-party account) through one CustomRequest and ApiService pair built
 * with the presenter. Each method follows one pattern. It shows loading, subscribes to the wrapped
 * call, and then either closes loading and passes the result to the matching AccountView callback,
 * or closes loading and shows the exception message. No per-call state is kept, so the methods may
 * be called in any order.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.AccountView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class AccountPresenter extends BasePresenter<AccountView, LifecycleProvider> {

     /**
      * Built once per presenter. apiService below is created from it, which works because Java
      * runs field initialisers in the order they are written; swapping the two lines would call
      * create on a null request.
      */
     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public AccountPresenter(AccountView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    public void getForgetPasswordApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        // The view is used here without a null check, so each method assumes it is called while
        // the view is attached. Only the asynchronous callbacks guard against a detached view.
        getView().showLoading();
        request.apiCall(apiService.forgetPassword(objectsParamsMap))
                .subscribe(loginRegisterEntity-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().forgetPassword(loginRegisterEntity);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    public void getUpdatePasswordApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.updatePassword(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().updatePassword(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Errors in this class are only shown as a toast and are never passed to
     * XfxUserHelper.exitLogin. After a failed check the view gets no accountIsExist call and must
     * not wait for one.
     */
    public void getAccountIsExistApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.accountIsExist(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().accountIsExist(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    public void getChangeMobileApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.changeMobile(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().changeMobile(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Paired with getUnBindThirdApi below. The two use separate endpoints and report to separate
     * callbacks, bindThird and unbindThird, so the view can tell which action finished.
     */
    public void getBindThirdApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.bindThird(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().bindThird(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    public void getUnBindThirdApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.unbindThird(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().unbindThird(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

}
