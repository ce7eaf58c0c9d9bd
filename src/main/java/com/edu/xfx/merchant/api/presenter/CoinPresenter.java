/*
 * Loads the merchant's account figures for its view: the withdrawable balance, a page of account
 * detail entries, and income. The balance and detail calls show loading first and close it in both
 * callbacks. The income call never touches the loading indicator, so it can run alongside the
 * others without closing a spinner they opened. Every failure toasts the message and passes the
 * error with the context to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.CoinView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class CoinPresenter extends BasePresenter<CoinView, LifecycleProvider> {

     private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public CoinPresenter(CoinView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
    }

    public void getSelfCoinApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.selfCoin(objectsParamsMap))
                .subscribe(coin-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().selfCoin(coin);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

    public void getCoinDetailListApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        getView().showLoading();
        request.apiCall(apiService.coinDetailList(objectsParamsMap))
                .subscribe(coinInfoDetailEntity-> {
                    if (getView()!=null){
                        getView().closeLoading();
                        getView().coinDetailList(coinInfoDetailEntity);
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
     * There is no showLoading here and no closeLoading in either callback. A failure still runs
     * showToast and exitLogin, but the indicator state is left to whichever other call owns it.
     */
    public void getSelfInComeApi(Context context, LinkedHashMap<String,Object> objectsParamsMap){
        request.apiCall(apiService.selfInCome(objectsParamsMap))
                .subscribe(inCome-> {
                    if (getView()!=null){
                        // The income value goes to selfInCome as it was delivered; nothing here
                        // formats or checks it.
                        getView().selfInCome(inCome);
                    }
                },e-> {
                    if (getView()!=null){
                        getView().showToast(e.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)e);
                    }
                });
    }

}
