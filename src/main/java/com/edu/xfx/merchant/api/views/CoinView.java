/*
 * Callbacks for balance screens: loading and toast hooks, the balance, income and one page of
 * details.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.CoinInfoDetailEntity;

public interface CoinView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void selfCoin(String coin);

    void coinDetailList(CoinInfoDetailEntity entity);

    void selfInCome(String inCome);
}
