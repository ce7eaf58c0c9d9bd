/*
 * Callbacks for logout: a toast message and the logout result, without loading hooks.
 */
package com.edu.xfx.merchant.api.views;

public interface LogOutView {
    void showToast(String msg);

    void logout(Object result);
}
