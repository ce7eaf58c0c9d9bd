/*
 * Loads the shop category list for a ShopCategoryView; the request takes no parameters, and the
 * loading indicator stays up until a success or error callback closes it.
 */
package com.edu.xfx.merchant.api.presenter;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.ShopCategoryView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

//商品品類管理
public class ShopCategoryPresenter extends BasePresenter<ShopCategoryView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ShopCategoryPresenter(ShopCategoryView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getShopCategoryListApi() {
        getView().showLoading();
        // Only the ApiService call differs from the shared pattern: no map is sent, and errors end
        // with a toast and no exitLogin call.
        request.apiCall(apiService.shopCategoryList()).subscribe(shopCategoryList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopCategoryList(shopCategoryList);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                    }
                }
        );
    }
}
