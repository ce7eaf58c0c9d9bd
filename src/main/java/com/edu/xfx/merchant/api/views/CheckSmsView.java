/*
 * Callbacks for an SMS code check: loading, toast and a success signal.
 */
package com.edu.xfx.merchant.api.views;

public interface CheckSmsView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void checkSms();
}
