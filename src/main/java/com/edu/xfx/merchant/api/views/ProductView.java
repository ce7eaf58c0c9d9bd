/*
 * Callbacks for product requests: loading and toast hooks, add or edit, products grouped by type,
 * attribute list, delete, a change by id and sorting; delete and change carry no data.
 */
package com.edu.xfx.merchant.api.views;

import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;

import java.util.List;

public interface ProductView {
    void showLoading();

    void closeLoading();

    void showToast(String msg);

    void productAddEdit(String result);

    void productManagerByTypeList(List<ProductManageByTypeEntity> list);

    void productAttrList(List<AttrListBeanEntity> list);

    void productDel();

    void productChangeById();

    void productSortById(String result);
}
