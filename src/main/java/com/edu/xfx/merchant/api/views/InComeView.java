/*
 * Callbacks for the income request: loading, toast and the income data.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.InComeEntity;

public interface InComeView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void inCome(InComeEntity entity);
}
