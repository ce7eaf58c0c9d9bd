/*
 * Callbacks for shop details: loading and toast hooks, the loaded info and a change result.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ShopInfoEntity;

public interface ShopInfoView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void shopInfo(ShopInfoEntity entity);

    void shopInfoChange(String result);
}
