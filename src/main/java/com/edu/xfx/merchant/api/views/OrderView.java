/*
 * Callbacks for order requests: loading and toast hooks, order actions, a page of orders, order
 * details, and printing with its own failure hook.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.entity.OrderDetailEntity;

public interface OrderView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void orderManager(String result);

    void orderPageList(BaseOrderEntity entity);

    void orderDetail(OrderDetailEntity entity);

    void orderPrinter(Object result);

    void orderPrinterError();
}
