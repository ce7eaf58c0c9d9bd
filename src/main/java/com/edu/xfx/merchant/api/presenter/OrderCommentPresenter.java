/*
 * Loads a shop's order comments and posts merchant replies, reporting to an OrderCommentView. Both
 * methods show a loading indicator and close it on either outcome once the view is confirmed still
 * attached. On failure they show the message and pass the error with the context to
 * XfxUserHelper.exitLogin.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.MApiException;
import com.edu.xfx.merchant.api.views.OrderCommentView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.edu.xfx.merchant.utils.XfxUserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class OrderCommentPresenter extends BasePresenter<OrderCommentView, LifecycleProvider> {
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public OrderCommentPresenter(OrderCommentView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    /**
     * The comment list entity is delivered through shopCommentList.
     */
    public void getOrderCommentApi(final Context context, LinkedHashMap<String, Object> map) {
        getView().showLoading();
        request.apiCall(apiService.orderCommentList(map))
                .subscribe(entity -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().shopCommentList(entity);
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
     * message is not added to the request here. It is captured by the success lambda and handed to
     * orderReply, while the server's response s is ignored. For example, replying with some text
     * makes the view receive that same text once the request succeeds.
     */
    public void getOrderReplyApi(final Context context, LinkedHashMap<String, Object> map, String message) {
        getView().showLoading();
        request.apiCall(apiService.orderReply(map))
                .subscribe(s -> {
                    if (getView() != null) {
                        getView().closeLoading();
                        getView().orderReply(message);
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
