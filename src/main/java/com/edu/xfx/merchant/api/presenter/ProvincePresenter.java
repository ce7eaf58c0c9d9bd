/*
 * Loads the province list for a ProvinceListView with the given request parameters, showing the
 * view's loading indicator until the response or an error arrives.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.ProvinceListView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//物理區域表
public class ProvincePresenter extends BasePresenter<ProvinceListView, LifecycleProvider> {

    /**
     * Each presenter instance owns its own CustomRequest; apiService below is created from it.
     */
    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public ProvincePresenter(ProvinceListView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getProvinceListApi(Context context ,LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.provinceList(map)).subscribe(provinceList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().provinceList(provinceList);
                    }
                },
                throwable -> {
                    // On failure only the loading indicator is closed and the message toasted;
                    // unlike the presenters that pass errors to XfxUserHelper.exitLogin, nothing
                    // further follows here.
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().showToast(throwable.getMessage());
                    }
                }
        );
    }

}
