/*
 * Sends the productTypeAddEdit, productTypeDel, productTypeList and productTypeSort requests for a
 * ProductTypeView and hands each response back to that view. Every method follows one pattern. It
 * shows the view's loading indicator and runs the ApiService call through CustomRequest.apiCall.
 * Then, in the success or error callback, it closes the indicator and either delivers the result
 * or shows the error message. All four methods share one CustomRequest and the ApiService built
 * from it, and on error each also passes the failure to XfxUserHelper.exitLogin with the caller's
 * Context.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.ProductTypeView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//商品分類管理
public class ProductTypePresenter extends BasePresenter<ProductTypeView, LifecycleProvider> {

    /**
     * Built once per presenter and declared before apiService, whose initializer reads it; Java
     * runs field initializers in textual order, so reversing the two would call create on a null
     * request.
     */
    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ProductTypePresenter(ProductTypeView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getProductTypeAddEditApi(Context context, LinkedHashMap<String, Object> map) {
        // Called without a null check, so the view must be attached when this method is invoked;
        // the matching closeLoading happens only in a callback.
        getView().showLoading();
        request.apiCall(apiService.productTypeAddEdit(map)).subscribe(productTypeAddEdit -> {
                    // The callback runs after the response arrives; if getView() then returns
                    // null, the result is dropped and nothing else happens.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productTypeAddEdit(productTypeAddEdit);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                        // Runs after the toast and receives the same throwable, cast to
                        // MApiException, whose message was just shown.
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }

    public void getProductTypeDelApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productTypeDel(map)).subscribe(productTypeDel -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productTypeDel(productTypeDel);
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

    public void getProductTypeListApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productTypeList(map)).subscribe(productTypeList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productTypeList(productTypeList);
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

    public void getProductTypeSortApi(Context context,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productTypeSort(map)).subscribe(productTypeSort -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productTypeSort(productTypeSort);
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
