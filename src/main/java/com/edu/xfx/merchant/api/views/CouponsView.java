/*
 * Callbacks for coupon requests: loading and toast hooks, then add, list, edit and delete results,
 * one method per request.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.CouponsEntity;

import java.util.List;

public interface CouponsView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void addCoupons(String result);

    void couponsList(List<CouponsEntity> list);

    void couponsEdit(Object result);

    void couponsDel(Object result);
}
