/*
 * Manages the merchant's products on the server, reporting each call to a ProductView: saving,
 * listing by type, listing attributes, deleting, changing and re-sorting. Every method shows the
 * loading indicator and subscribes to the ApiService call wrapped by request.apiCall. Once the
 * view is confirmed still attached, it closes the indicator and forwards the response or shows the
 * error message. Every failure is also cast to MApiException and passed with the caller's context
 * to XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.ProductView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class ProductAddEditPresenter extends BasePresenter<ProductView, LifecycleProvider> {
    /**
     * The request wrapper and API proxy are built per presenter. apiService depends on request, so
     * keep request declared first.
     */
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public ProductAddEditPresenter(ProductView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * Sends the map to the productAddEdit endpoint and forwards the server response unchanged to
     * the view's productAddEdit.
     */
    public void getProductAddEditApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productAddEdit(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productAddEdit(s);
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
     * Uses the productManagerListByType endpoint and passes the returned list whole to
     * productManagerByTypeList.
     */
    public void getProductManagerListApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productManagerListByType(map))
                .subscribe(productManagerBeanList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productManagerByTypeList(productManagerBeanList);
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
     * Attribute entities come back as a list and are forwarded to productAttrList unchanged.
     */
    public void productAttrListApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productAttrList(map))
                .subscribe(productAttrEntityList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productAttrList(productAttrEntityList);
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
     * On success nothing is passed to productDel, because the server response is dropped and the
     * view only learns that the call succeeded.
     */
    public void getProductDelApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productDel(map))
                .subscribe(s -> {
                    // Re-checked because the view may have been detached while the request ran.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productDel();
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
     * As with deletion, the response is discarded and productChangeById receives only a success
     * signal. This method follows the same flow as the others despite lacking the Api suffix.
     */
    public void getProductChange(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productChange(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productChangeById();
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
     * Unlike deletion and change, the sort call passes its response s on to productSortById.
     */
    public void getProductSortById(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.productSort(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().productSortById(s);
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
