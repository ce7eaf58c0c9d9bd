/*
 * Collects a product category's name and remarks and submits them through ProductTypePresenter,
 * which handles both adding and editing. initViews reads an optional serialized "sortEntity"
 * extra. When it is present, the form is prefilled and the category id is later added to the
 * request, which turns the save into an edit. initData must create the presenter before a save
 * click can use it. When the presenter reports success through productTypeAddEdit, the activity
 * returns RESULT_OK and finishes, so the launching screen can reload.
 */
package com.edu.xfx.merchant.ui.product.type;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ProductTypePresenter;
import com.edu.xfx.merchant.api.views.ProductTypeView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.ProductTypeAddEditEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class AddEditProductTypeActivity extends BaseActivity implements ProductTypeView {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_sort_name)
    EditText etSortName;
    @BindView(R.id.et_sort_des)
    EditText etSortDes;
    @BindView(R.id.switch_view)
    SwitchView switchView;
    @BindView(R.id.tv_save)
    SuperTextView tvSave;
    private ProductTypePresenter productTypePresenter;
    /**
     * Category being edited, or null when the screen was opened for adding; it also decides which
     * success message is shown.
     */
    private ProductTypeEntity sortEntity;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The key must match the one the caller puts in its bundle; a missing extra gives null and
        // the add-mode title below.
        sortEntity = (ProductTypeEntity) intent.getSerializableExtra("sortEntity");
        if (sortEntity != null) {
            titleBar.setTitle("编辑分类");
            etSortName.setText(sortEntity.getName());
            etSortDes.setText(sortEntity.getRemarks());
        } else {
            titleBar.setTitle("添加分类");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_edit_sort;
    }


    @Override
    protected void initData() {
        productTypePresenter = new ProductTypePresenter(this, this);
    }

    @OnClick({R.id.switch_view, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                String name = etSortName.getText().toString();
                String remarks = etSortDes.getText().toString();
                // The name is required: saving stops here with a toast and focus on the field, and
                // no request is sent.
                if (!checkIsNotNull(name)) {
                    ToastUtils.show("请输入分类名称");
                    etSortName.requestFocus();
                    return;
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("name", name);
                // Remarks are put in the map only when checkIsNotNull accepts them, so an unfilled
                // description leaves the key out.
                if (checkIsNotNull(remarks)) {
                    map.put("remarks", remarks);
                }
                // The id key separates an edit from an add; without it the same presenter call
                // creates a category.
                if (sortEntity != null && checkIsNotNull(sortEntity.getId())) {
                    map.put("id", sortEntity.getId());
                }
                productTypePresenter.getProductTypeAddEditApi(this, map);
                break;
            default:
        }
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * RESULT_OK tells the caller's onActivityResult to reload its list.
     */
    @Override
    public void productTypeAddEdit(ProductTypeAddEditEntity productTypeAddEditEntity) {
        if (sortEntity != null && checkIsNotNull(sortEntity.getId())) {
            ToastUtils.show("编辑分类成功");
        } else {
            ToastUtils.show("添加分类成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void productTypeList(List<ProductTypeEntity> list) {

    }

    @Override
    public void productTypeDel(String msg) {

    }

    @Override
    public void productTypeSort(String msg) {

    }
}
