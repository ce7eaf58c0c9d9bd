/*
 * Queries the available printer types, registers a Wi-Fi printer and reads printer information,
 * reporting each result to a PrinterView. All three methods share one flow: show the loading
 * indicator, run the call through request.apiCall, then, if the view is still attached, close the
 * indicator and pass on either the response or the error message. On failure the error is cast to
 * MApiException and passed with the context to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.PrinterView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class PrinterPresenter extends BasePresenter<PrinterView, LifecycleProvider> {
    /**
     * Each presenter builds its own request wrapper and API proxy. request must be initialized
     * before apiService, which is created from it.
     */
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public PrinterPresenter(PrinterView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * The type list returned by printerTypeList is handed to printerType as received.
     */
    public void printerTypeListApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.printerTypeList(map))
                .subscribe(entityList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().printerType(entityList);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    /**
     * Adds a Wi-Fi printer described by the map and forwards the server response to
     * printerAddWiFi.
     */
    public void printerAddWiFiApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.printerAddWiFi(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().printerAddWiFi(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    /**
     * The info entity goes to printerInfo unchanged.
     */
    public void printerInfoApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.printerInfo(map))
                .subscribe(entity -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().printerInfo(entity);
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
