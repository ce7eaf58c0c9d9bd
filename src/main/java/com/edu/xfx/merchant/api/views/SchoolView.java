/*
 * Callbacks for the school list request: loading and toast hooks plus the list.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.SchoolCityEntity;

import java.util.List;

public interface SchoolView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void schoolList(List<SchoolCityEntity> list);
}
