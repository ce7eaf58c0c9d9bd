/*
 * Callbacks for account deletion: loading and toast hooks plus a success signal without data.
 */
package com.edu.xfx.merchant.api.views;

public interface AccountDestroyView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void accountDestroy();
}
