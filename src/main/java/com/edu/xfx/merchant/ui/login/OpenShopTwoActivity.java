/*
 * Second step of a multi-step shop-opening form. It collects the operator name, service phone, one
 * or more schools, address, shop name, category and two photos, checks them in a fixed order, then
 * writes them into the static request entity held by OpenShopOneActivity and opens
 * OpenShopThreeActivity. Schools come back from SelectSchoolActivity through onActivityResult
 * under request code 256. Categories arrive through shopCategoryList and open a picker. Photos are
 * picked, uploaded on an IO thread and recorded in fileListBeanList by subtype. Both the title
 * bar's left button and the hardware back key go through a confirmation dialog before the page
 * closes.
 */
package com.edu.xfx.merchant.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopCategoryPresenter;
import com.edu.xfx.merchant.api.views.ShopCategoryView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.entity.ShopCategoryEntity;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OpenShopTwoActivity extends BaseActivity implements ShopCategoryView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_ml)
    ImageView imgMl;
    @BindView(R.id.img_hj)
    ImageView imgHj;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.rb_in)
    RadioButton rbIn;
    @BindView(R.id.rb_out)
    RadioButton rbOut;

    /**
     * Schools returned by SelectSchoolActivity. This is null until the first successful result,
     * and each later result replaces it as a whole.
     */
    private List<SchoolCityEntity.EduAgencyAppEOListBean> schoolSelectList;
    /**
     * Uploaded photos, tagged with subtype "faceImg" or "envImg". Each successful upload first
     * drops the earlier entry of its subtype, so normally one entry per subtype remains. The list
     * is handed to the shared request on submit.
     */
    private List<ShopReqEntity.FileListBean> fileListBeanList = new ArrayList<>();
    private ShopCategoryPresenter shopCategoryPresenter;
    /**
     * A new picker is built each time the category list arrives. The custom layout's Finish and
     * Cancel buttons read this field, so it must be assigned before they are clicked.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * The chosen category's name, not its display desc. It stays null until a choice is made, and
     * submission is blocked while it is empty.
     */
    private String category;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_two;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("开店");
        // Resets the shared request's in-shop flag to false each time this page is set up,
        // whatever an earlier visit left there; only a click on rbIn sets it to true.
        OpenShopOneActivity.shopReqEntity.setInner(false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title button asks for confirmation instead of closing at once.
                showTipDialog();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // The activity is passed as the ShopCategoryView, so the category result reaches
        // shopCategoryList and loading state reaches showLoading/closeLoading.
        shopCategoryPresenter = new ShopCategoryPresenter(this, this);
    }

    @Override
    public boolean isBack() {
        return false;
    }

    @OnClick({R.id.rb_in, R.id.rb_out, R.id.tv_school, R.id.img_ml, R.id.img_hj, R.id.img_shop_logo, R.id.ll_next, R.id.tv_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                // Hides the keyboard before the picker covers the screen. The picker itself opens
                // only once shopCategoryList receives a non-empty list.
                XfxPhoneUtils.hideSoftKeyBoard(OpenShopTwoActivity.this, etName);
                shopCategoryPresenter.getShopCategoryListApi();
                break;
            case R.id.rb_in:
                // The radio buttons write the in-shop flag straight into the shared request at
                // click time, not on submit.
                OpenShopOneActivity.shopReqEntity.setInner(true);
                break;
            case R.id.rb_out:
                OpenShopOneActivity.shopReqEntity.setInner(false);
                break;
            case R.id.img_ml://门脸
                // Tag 1 maps to subtype "faceImg" and tag 2 to "envImg" inside uploadImage. These
                // subtypes decide which earlier entry is replaced.
                uploadImage(1, imgMl);
                break;
            case R.id.img_hj://环境
                uploadImage(2, imgHj);
                break;
            case R.id.tv_school:
                Bundle bundle = new Bundle();
                // 256 is the request code that onActivityResult matches to read the chosen
                // schools.
                gotoActivityForResult(SelectSchoolActivity.class, bundle, 256);
                break;
            case R.id.ll_next:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String address = etAddress.getText().toString();
                String shopName = etShopName.getText().toString();
                // Collects the ids of the selected schools. The list stays empty if none were
                // chosen, and the school check below rejects that.
                List<String> eduAgencyIdList = new ArrayList<>();
                if (schoolSelectList != null && schoolSelectList.size() > 0) {
                    for (int i = 0; i < schoolSelectList.size(); i++) {
                        eduAgencyIdList.add(schoolSelectList.get(i).getId());
                    }
                }

                // Checks run in on-screen order and stop at the first failure with a toast,
                // focusing the matching field where one exists. Nothing is written to the shared
                // request until every check passes.
                if (!checkIsNotNull(name)) {
                    etName.requestFocus();
                    ToastUtils.show("请输入门店经营者姓名");
                    return;
                }

                if (!checkIsNotNull(phone)) {
                    etPhone.requestFocus();
                    ToastUtils.show("请输入外卖服务电话");
                    return;
                }
                if (eduAgencyIdList.size() == 0) {
                    ToastUtils.show("请选择所在学校");
                    return;
                }

                if (!checkIsNotNull(address)) {
                    etAddress.requestFocus();
                    ToastUtils.show("请门店地址");
                    return;
                }

                if (!checkIsNotNull(shopName)) {
                    etShopName.requestFocus();
                    ToastUtils.show("请输入门店名称");
                    return;
                }
                if (!checkIsNotNull(category)) {
                    ToastUtils.show("请选择经营品类");
                    return;
                }
                // Only the presence of each subtype matters here. Each variable ends up holding
                // the subtype string itself when a matching entry exists, and stays empty
                // otherwise, so the checks below fail until both photos are uploaded.
                String faceImg = "";
                String envImg = "";
                for (int i = 0; i < fileListBeanList.size(); i++) {
                    if (fileListBeanList.get(i).getRecordSubtype().equals("faceImg")) {
                        faceImg = fileListBeanList.get(i).getRecordSubtype();
                    }
                    if (fileListBeanList.get(i).getRecordSubtype().equals("envImg")) {
                        envImg = fileListBeanList.get(i).getRecordSubtype();
                    }
                }
                if (!checkIsNotNull(faceImg)) {
                    ToastUtils.show("请上传门脸图");
                    return;
                }
                if (!checkIsNotNull(envImg)) {
                    ToastUtils.show("请上传环境图");
                    return;
                }

                // Without the first step's shared request there is nothing to fill in, so the page
                // closes after a prompt.
                if (OpenShopOneActivity.shopReqEntity == null) {
                    ToastUtils.show("请返回第一步重新填写信息");
                    finish();
                    return;
                }
                // These values are stored only after all checks above have passed, and then the
                // next step opens.
                OpenShopOneActivity.shopReqEntity.setContractor(name);
                OpenShopOneActivity.shopReqEntity.setPhone(phone);
                OpenShopOneActivity.shopReqEntity.setEduAgencyIdList(eduAgencyIdList);
                OpenShopOneActivity.shopReqEntity.setLocation(address);
                OpenShopOneActivity.shopReqEntity.setName(shopName);
                OpenShopOneActivity.shopReqEntity.setCategory(category);
                OpenShopOneActivity.shopReqEntity.setFileList(fileListBeanList);
                gotoActivity(OpenShopThreeActivity.class);
                break;
        }
    }

    @Override
    public void shopCategoryList(List<ShopCategoryEntity> data) {
        // A null or empty category list opens no picker and gives no feedback.
        if (data != null && data.size() > 0) {
            showShopCategory(data);
        }
    }

    @Override
    public void showLoading() {
        // The loading callbacks map directly onto BaseActivity's dialog helpers.
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String data) {
        ToastUtils.show(data);
    }

    /**
     * Opens a single-image gallery picker, previews the chosen image in view at once, and uploads
     * it on an IO thread. Back on the main thread, it replaces the earlier photo of the same tag
     * with the new one. Tag values other than 1 and 2 still upload, but their entry gets no
     * subtype.
     */
    private void uploadImage(int tag, ImageView view) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCompressEngine(new XfxCompressEngine())
                .setSelectedData(new ArrayList<>())
                .setImageEngine(XfxGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The loading dialog stays up until the upload succeeds or fails, and both
                        // branches below dismiss it.
                        loadingDialog.show();
                        // Single selection with direct return means result holds one item, so
                        // index 0 is the picked image.
                        String img = result.get(0).getRealPath();
                        XfxImageLoader.getInstance().displayImage(OpenShopTwoActivity.this, img, view);
                        // Each LocalMedia is mapped to a blocking OSS upload off the main thread.
                        // toList gathers the upload results into one list, emitted after all
                        // uploads finish.
                        Flowable.fromArray(result.toArray(new LocalMedia[result.size()]))
                                .subscribeOn(Schedulers.io())
                                .map((LocalMedia media) -> {
                                    // 压缩
                                    String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                                    // Uses the compressed file when the compress engine produced
                                    // one, and the original path otherwise.
                                    return XfxOssFileUploadUtil.uploadSync(OpenShopTwoActivity.this, path, XfxOssFileUploadUtil.NameSpace.MERCHANT);
                                })
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(putObjectRequests -> {
                                    // Before adding the new entry, removes the earlier entry of
                                    // the same subtype through delOss, which also deletes its OSS
                                    // file. This step is skipped while the list is empty.
                                    if (fileListBeanList != null && fileListBeanList.size() > 0) {
                                        switch (tag) {
                                            case 1:
                                                delOss("faceImg");
                                                break;
                                            case 2:
                                                delOss("envImg");
                                                break;
                                        }
                                    }
                                    for (int i = 0; i < putObjectRequests.size(); i++) {
                                        String path = putObjectRequests.get(i).getObjectKey();
                                        ShopReqEntity.FileListBean fileListBean = new ShopReqEntity.FileListBean();
                                        // The stored path is the object key prefixed with
                                        // "oss/xfx-merchant/". delOss later passes this stored
                                        // path through dealKey before deleting.
                                        fileListBean.setFilePath("oss/xfx-merchant/" + path);
                                        // The name comes from the first picked file, which under
                                        // single selection is the only one.
                                        fileListBean.setName(result.get(0).getFileName());
                                        switch (tag) {
                                            case 1:
                                                fileListBean.setRecordSubtype("faceImg");
                                                break;
                                            case 2:
                                                fileListBean.setRecordSubtype("envImg");
                                                break;
                                        }
                                        fileListBeanList.add(fileListBean);
                                    }
                                    loadingDialog.dismiss();
                                }, throwable -> {
                                    // On failure nothing is removed or added. An earlier entry of
                                    // this tag therefore stays in the list, while the preview set
                                    // at the top of onResult already shows the new image.
                                    ToastUtils.show(throwable.toString());
                                    loadingDialog.dismiss();
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Removes the first entry whose subtype equals subtype and asks OSS to delete its file. The
     * break right after remove means the shifted indices are never read.
     */
    public void delOss(String subtype) {
        for (int i = 0; i < fileListBeanList.size(); i++) {
            if (checkIsNotNull(fileListBeanList.get(i).getRecordSubtype()) && fileListBeanList.get(i).getRecordSubtype().equals(subtype)) {
                XfxOssFileUploadUtil.deleteFile(this, XfxOssFileUploadUtil.dealKey(fileListBeanList.get(i).getFilePath()));
                fileListBeanList.remove(i);
                break;
            }
        }
    }

    /**
     * Only RESULT_OK under request code 256 is handled. A cancelled selection leaves the earlier
     * schools and label unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == 256) {
                    String name = "";
                    // Replaces the whole selection. If it comes back null or empty,
                    // schoolSelectList takes that value but the label keeps the old names, and a
                    // later submit then fails the school check.
                    schoolSelectList = (List<SchoolCityEntity.EduAgencyAppEOListBean>) data.getSerializableExtra("schoolSelectList");
                    if (schoolSelectList != null && schoolSelectList.size() > 0) {
                        for (int i = 0; i < schoolSelectList.size(); i++) {
                            // Joins names with commas, adding the separator only once name is
                            // non-empty; schools "A" then "B" give "A,B".
                            name += (checkIsNotNull(name) ? "," : "") + schoolSelectList.get(i).getName();
                        }
                        tvSchool.setText(name);
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a one-level options picker over the categories. Choosing an entry shows its desc in
     * tvType and stores its name in category.
     */
    private void showShopCategory(List<ShopCategoryEntity> shopCategoryEntityList) {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvType.setText(shopCategoryEntityList.get(options1).getDesc());
                // Only options1 is used because setPicker receives a single flat list.
                category = shopCategoryEntityList.get(options1).getName();
            }
        })
                .setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvTitle.setText("请选择经营品类");

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // listener above before the picker closes. Cancel only dismisses,
                                // leaving category as it was.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();

                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2f)
                .build();

        pvCustomOptions.setPicker(shopCategoryEntityList);

        // When the picker reopens, it preselects the category whose desc matches the current
        // label. If no desc matches, the wheel keeps its default position.
        if (checkIsNotNull(tvType.getText().toString()) && shopCategoryEntityList != null && shopCategoryEntityList.size() > 0) {
            for (int i = 0; i < shopCategoryEntityList.size(); i++) {
                if (shopCategoryEntityList.get(i).getDesc().equals(tvType.getText().toString())) {
                    pvCustomOptions.setSelectOptions(i);
                    break;
                }
            }
        }
        pvCustomOptions.show();


        // The dismiss listener is empty, so closing the picker has no side effect.
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) is consumed and shows the confirmation. Held-key
        // repeats and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTipDialog() {
        // Sure finishes the page and cancel keeps it open. Values already written to the shared
        // request, such as the in-shop flag, remain there either way.
        XfxPopCommonDialog xfxPopCommonDialog = new XfxPopCommonDialog(this, "确定返回上个页面？");
        xfxPopCommonDialog.showPopupWindow();
        xfxPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
            @Override
            public void onSureClicked() {
                finish();
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }
}
