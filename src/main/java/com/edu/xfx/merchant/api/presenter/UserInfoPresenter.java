/*
 * Sends the userInfo request with the caller's map and hands the response to the UserInfoView's
 * userInfo method.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.UserInfoView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

//商家賬號表
public class UserInfoPresenter extends BasePresenter<UserInfoView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public UserInfoPresenter(UserInfoView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getUserInfoApi(Context context ,LinkedHashMap<String, Object> map) {
        // Unlike most presenters here, no loading indicator is shown, so neither callback calls
        // closeLoading.
        request.apiCall(apiService.userInfo(map)).subscribe(userInfo -> {
                    if (getView() != null) {
                        getView().userInfo(userInfo);
                    }

                },
                throwable -> {
                    if (getView() != null) {
                        getView().showToast(throwable.getMessage());
                        // Errors are still toasted and passed with the Context to
                        // XfxUserHelper.exitLogin, the same as in the presenters that do show
                        // loading.
                        XfxUserHelper.exitLogin(context,(MApiException)throwable);
                    }
                }
        );
    }

}
