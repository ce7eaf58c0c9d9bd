/*
 * Manages the merchant's payment accounts and withdrawals: adding or editing an account, deleting
 * one, listing them, and requesting a cash-out. All four methods share one flow. Each shows
 * loading and subscribes to the call wrapped by request.apiCall. On success it closes loading and
 * passes the response to the matching CoinInfoView callback; on error it closes loading, toasts
 * the message and hands the error with the context to XfxUserHelper.exitLogin. The view is read
 * once before the call without a null check, and again inside each callback with one.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.CoinInfoView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class CoinInfoPresenter extends BasePresenter<CoinInfoView, LifecycleProvider> {

     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public CoinInfoPresenter(CoinInfoView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    /**
     * One endpoint serves both adding and editing. This method does not tell them apart; it
     * forwards the caller's map as given, so the map's contents decide the outcome.
     */
    public void getCoinInfoAddEditApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.coinInfoAddEdit(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().coinInfoAddEdit(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

    /**
     * Deletion reports through coinInfoDel with the raw response. A view that refreshes its list
     * afterwards has to call getCoinInfoListApi itself, because nothing here chains the two calls.
     */
    public void getCoinInfoDelApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.coinInfoDel(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().coinInfoDel(obj);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

    /**
     * The list arrives as one object and is passed whole to coinInfoList. Like the other methods,
     * it shows its own loading, so calling it right after another method can leave two overlapping
     * show and close pairs.
     */
    public void getCoinInfoListApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.coinInfoList(objectsParamsMap))
                .subscribe(coinInfoEntities-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().coinInfoList(coinInfoEntities);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

    /**
     * A cash-out failure takes the same path as the others: closeLoading, then a toast with the
     * exception's message, then XfxUserHelper.exitLogin.
     */
    public void getCoinInfoCashApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.coinInfoCash(objectsParamsMap))
                .subscribe(obj-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().coinInfoCash(obj);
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
