/*
 * Sends coupon add, list, edit and delete requests to the server through ApiService and reports
 * each outcome to a CouponsView. Every method follows one pattern. It shows the loading indicator,
 * subscribes to the call wrapped by request.apiCall, and on either outcome closes the indicator
 * and hands the result or the error message to the view. The view is skipped if getView() returns
 * null by the time the response arrives. Failures are also passed with the caller's context to
 * XfxUserHelper.exitLogin, which is why each method takes a Context.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.CouponsView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.entity.CouponsJsonEntity;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class CouponsPresenter extends BasePresenter<CouponsView, LifecycleProvider> {
    /**
     * Each presenter instance builds its own request wrapper. apiService below is created from it,
     * so this field must stay declared first, because field initializers run in source order.
     */
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public CouponsPresenter(CouponsView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Posts the caller's parameter map as a new coupon, and the response goes to addCoupons
     * unchanged.
     */
    public void addCouponsApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.addCoupons(map))
                .subscribe(s -> {
                    // Checked again because the view can be detached between sending the request
                    // and receiving its response.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().addCoupons(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        // The error is cast to MApiException before it reaches exitLogin, so this
                        // path expects apiCall to fail with that type.
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    public void couponsListApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.couponsList(map))
                .subscribe(entityList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().couponsList(entityList);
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
     * Uses the same editDelCoupons endpoint as delCouponsApi, and the entity's contents are all
     * the server receives. Only the view callback, couponsEdit here and couponsDel there, tells
     * the two apart.
     */
    public void editCouponsApi(final Context context, CouponsJsonEntity entity) {
        getView().showLoading();
        request.apiCall(apiService.editDelCoupons(entity))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().couponsEdit(s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context, (MApiException) throwable);
                    }
                });
    }

    public void delCouponsApi(final Context context, CouponsJsonEntity entity) {
        getView().showLoading();
        request.apiCall(apiService.editDelCoupons(entity))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().couponsDel(s);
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
