/*
 * Handles shop time entries for a ShopTimeView. getShopTimeListApi fetches the list with no
 * parameters, while the add and delete methods send the caller's map to shopTimeAdd and
 * shopTimeDel. Each request shows the loading indicator, and its callback closes it, then either
 * passes the response to the matching view method or toasts the error and hands it to
 * XfxUserHelper.exitLogin. Add and delete return only their own responses and do not reload the
 * list here, so any refresh must be started by the caller.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.ShopTimeView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//營業時間
public class ShopTimePresenter extends BasePresenter<ShopTimeView, LifecycleProvider> {

    /**
     * Shared by all three methods and declared ahead of apiService, whose initializer depends on
     * it already being set.
     */
    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ShopTimePresenter(ShopTimeView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getShopTimeListApi(Context context) {
        getView().showLoading();
        request.apiCall(apiService.shopTimeList()).subscribe(shopTimeList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopTimeList(shopTimeList);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }

    /**
     * Calls shopTimeAdd, not the list endpoint, and delivers its response through the view's
     * shopTimeAdd.
     */
    public void getShopTimeListAddApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.shopTimeAdd(map)).subscribe(shopTime -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopTimeAdd(shopTime);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }

    /**
     * Calls shopTimeDel and delivers through the view's shopTimeDel; like add, it expects the view
     * to be attached when called.
     */
    public void getShopTimeListDelApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.shopTimeDel(map)).subscribe(shopTimeDel -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopTimeDel(shopTimeDel);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }
}
