/*
 * Backs the bank-details screen with three server calls: fetching the list of banks, saving the
 * merchant's bank settings, and reading the current bank info. Each call shows loading, runs
 * through the shared CustomRequest, and on success closes loading and forwards the result to the
 * matching BankView callback. On failure all three close loading and toast the message. The two
 * that take a Context also pass the error to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.BankView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class BankPresenter extends BasePresenter<BankView, LifecycleProvider> {

     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public BankPresenter(BankView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Takes no Context, so unlike the other two methods it cannot hand errors to
     * XfxUserHelper.exitLogin. A failure here only shows a toast.
     */
    public void getBankListApi(LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.bankList(objectsParamsMap))
                .subscribe(bankList-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().bankList(bankList);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    public void bankAddEditApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.bankAddEdit(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().bankAddEdit(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        // Runs after closeLoading and the toast, so the view is already updated
                        // when the error and the caller's context reach XfxUserHelper.exitLogin.
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

    public void bankGetInfoApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.bankGetInfo(objectsParamsMap))
                .subscribe(bankInfoEntity-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().bankGetInfo(bankInfoEntity);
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
