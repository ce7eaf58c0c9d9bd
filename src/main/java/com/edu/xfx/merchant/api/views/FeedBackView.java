/*
 * Callbacks for sending feedback: loading, toast and the server's result.
 */
package com.edu.xfx.merchant.api.views;

public interface FeedBackView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void feedBackAdd(Object result);
}
