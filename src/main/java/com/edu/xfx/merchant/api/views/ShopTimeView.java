/*
 * Callbacks for shop time slots: loading and toast hooks, the slot list, a newly added slot and a
 * delete result.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ShopTimeEntity;

import java.util.List;

public interface ShopTimeView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void shopTimeList(List<ShopTimeEntity> list);

    void shopTimeAdd(ShopTimeEntity entity);

    void shopTimeDel(String result);
}
