/*
 * Callbacks for the shop category list request: loading and toast hooks plus the category list.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ShopCategoryEntity;

import java.util.List;

public interface ShopCategoryView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void shopCategoryList(List<ShopCategoryEntity> list);
}
