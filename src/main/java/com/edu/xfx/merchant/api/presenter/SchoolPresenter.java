/*
 * Fetches the school list for a SchoolView using the caller's parameter map, wrapping the call
 * with the view's loading indicator and reporting failures as a toast.
 */
package com.edu.xfx.merchant.api.presenter;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.SchoolView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//學校物理表
public class SchoolPresenter extends BasePresenter<SchoolView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public SchoolPresenter(SchoolView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    /**
     * Needs no Context, since the error path only closes the loading indicator and toasts the
     * message without calling XfxUserHelper.exitLogin.
     */
    public void getSchoolListApi(LinkedHashMap<String, Object> map) {
        getView().showLoading();
        // The map is handed unchanged to ApiService.schoolList, and a LinkedHashMap keeps its
        // entries in insertion order.
        request.apiCall(apiService.schoolList(map)).subscribe(schoolList -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().schoolList(schoolList);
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
