/*
 * Callbacks for product category requests: loading and toast hooks, add or edit returning the
 * saved category, delete, the category list and a sort result.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.ProductTypeAddEditEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;

import java.util.List;

public interface ProductTypeView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void productTypeAddEdit(ProductTypeAddEditEntity entity);

    void productTypeDel(String result);

    void productTypeList(List<ProductTypeEntity> list);

    void productTypeSort(String result);
}
