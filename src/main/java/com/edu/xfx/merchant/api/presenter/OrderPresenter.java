/*
 * Issues the order screens' server calls, each routed to the matching OrderView method: order
 * management data, a paged order list, a single order's detail and a print request. Every method
 * shows the view's loading indicator first and closes it on success or failure after re-checking
 * that the view is still attached. Errors are shown through ToastUtils directly rather than the
 * view's showToast, except for the print request, which reports failure through orderPrinterError.
 * All four methods pass the error with the context to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.OrderView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.hjq.toast.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class OrderPresenter extends BasePresenter<OrderView, LifecycleProvider> {
    /**
     * Each instance has its own request wrapper, and apiService is derived from it, so the order
     * of these two declarations matters.
     */
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public OrderPresenter(OrderView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    public void getOrderManagerApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.orderManager(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().orderManager(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        // The toast goes through the ToastUtils library rather than the view. It
                        // still appears only while the view is attached, because it sits inside
                        // the null check.
                        ToastUtils.show(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    /**
     * The page entity returned by the server reaches orderPageList unchanged.
     */
    public void getOrderPageApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.orderPageList(map))
                .subscribe(baseOrderEntity -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().orderPageList(baseOrderEntity);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        ToastUtils.show(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    public void getOrderDetailApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.orderDetail(map))
                .subscribe(orderDetailEntity -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().orderDetail(orderDetailEntity);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        ToastUtils.show(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    public void getOrderPrinterApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.orderPrinter(map))
                .subscribe(o -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().orderPrinter(o);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        // A failed print shows no error text. The view only gets the
                        // orderPrinterError signal, though exitLogin still receives the error.
                        getView().orderPrinterError();
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }
}
