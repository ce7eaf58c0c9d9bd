/*
 * Callbacks for bank requests: loading and toast hooks, the bank name list, a save result and
 * stored bank details.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.BankInfoEntity;

import java.util.List;

public interface BankView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void bankList(List<String> bankList);

    void bankAddEdit(Object result);

    void bankGetInfo(BankInfoEntity entity);
}
