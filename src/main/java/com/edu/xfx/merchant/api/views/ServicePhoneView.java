/*
 * Callbacks for fetching the service phone number: loading, toast and the number.
 */
package com.edu.xfx.merchant.api.views;

public interface ServicePhoneView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void servicePhone(String phone);
}
