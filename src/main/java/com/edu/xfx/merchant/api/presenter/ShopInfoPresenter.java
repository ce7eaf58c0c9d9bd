/*
 * Reads and updates shop information for a ShopInfoView. getShopInfoApi sends the parameterless
 * shopInfo request, and getShopInfoChangeApi sends shopInfoChange with the caller's map. Both show
 * the loading indicator and deliver the response to the matching view method. On error both toast
 * the message and pass the failure, with the Context, to XfxUserHelper.exitLogin. Both methods
 * share one CustomRequest and its ApiService.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//商家信息表
public class ShopInfoPresenter extends BasePresenter<ShopInfoView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ShopInfoPresenter(ShopInfoView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    /**
     * The Context is used only on the error path, where XfxUserHelper.exitLogin receives it.
     */
    public void getShopInfoApi(Context context) {
        getView().showLoading();
        request.apiCall(apiService.shopInfo()).subscribe(shopInfo -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopInfo(shopInfo);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        // The toast text is whatever throwable.getMessage() returns for this
                        // failure.
                        getView().showToast(throwable.getMessage());
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }

    //商家信息修改
    public void getShopInfoChangeApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.shopInfoChange(map)).subscribe(shopInfoChange -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        // Delivered after closeLoading, so the view handles the change result with
                        // the indicator already dismissed.
                        getView().shopInfoChange(shopInfoChange);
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
