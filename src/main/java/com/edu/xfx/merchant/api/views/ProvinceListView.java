/*
 * Callbacks for the province list request: loading and toast hooks plus the list.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ProvinceEntity;

import java.util.List;

public interface ProvinceListView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void provinceList(List<ProvinceEntity> list);
}
