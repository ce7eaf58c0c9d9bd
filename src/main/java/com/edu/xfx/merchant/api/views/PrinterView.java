/*
 * Callbacks for printer setup: loading and toast hooks, the available printer types, the result of
 * adding a Wi-Fi printer and the saved printer info.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.PrinterInfoEntity;
import com.edu.xfx.merchant.entity.PrinterTypeEntity;

import java.util.List;

public interface PrinterView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void printerType(List<PrinterTypeEntity> list);

    void printerAddWiFi(String result);

    void printerInfo(PrinterInfoEntity entity);
}
