/*
 * Callbacks for payout account requests: loading and toast hooks, add or edit, delete, the account
 * list and a cash-out result.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.CoinInfoEntity;

import java.util.List;

public interface CoinInfoView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void coinInfoAddEdit(Object result);

    void coinInfoDel(Object result);

    void coinInfoList(List<CoinInfoEntity> list);

    void coinInfoCash(Object result);
}
