/*
 * Runs the second step of opening a shop. It collects the schools, operator name, shop name,
 * address, category, an inside or outside flag, and a face photo and an environment photo. Schools
 * come back from SelectSchoolActivity through onActivityResult. Categories arrive from
 * ShopCategoryPresenter and are shown in a picker. Photos are picked with PictureSelector,
 * uploaded to OSS on an IO thread, and recorded in fileListBeanList by subtype. The next click
 * checks the inputs in a fixed order and stops at the first gap with a toast. Only when every
 * check passes does it write into the static OpenShopActivity.shopReqEntity shared by the steps
 * and switch the host to fragment index 2.
 */
package com.edu.xfx.merchant.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopCategoryPresenter;
import com.edu.xfx.merchant.api.views.ShopCategoryView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.entity.ShopCategoryEntity;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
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

/**
 * 开店步骤二
 */
public class OpenShopTwoFragment extends BaseFragment implements ShopCategoryView {

    @BindView(R.id.et_name)
    EditText etName;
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
     * Null until a school selection returns; each OK result replaces the whole list rather than
     * adding to it.
     */
    private List<SchoolCityEntity.EduAgencyAppEOListBean> schoolSelectList;

    /**
     * Holds the picked category's name, while tvType shows its desc; it stays null until a pick,
     * which blocks the next step.
     */
    private String category;
    private OpenShopActivity openShopActivity;
    private OptionsPickerView pvCustomOptions;

    /**
     * Uploaded images tagged "faceImg" or "envImg". A later upload with the same tag removes the
     * earlier entry first, so each subtype keeps one entry while uploads finish one at a time.
     */
    private List<ShopReqEntity.FileListBean> fileListBeanList = new ArrayList<>();
    private ShopCategoryPresenter shopCategoryPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_two;
    }

    @Override
    protected void initViews() {
        // Resets the flag to false each time the views are built, so it is true only after rb_in
        // is clicked later.
        OpenShopActivity.shopReqEntity.setInner(false);
        shopCategoryPresenter = new ShopCategoryPresenter(this, this);
        // The host must be an OpenShopActivity; any other host makes this cast throw.
        openShopActivity = (OpenShopActivity) getActivity();
    }

    @Override
    protected void layLoadData() {

    }

    @OnClick({R.id.tv_type, R.id.img_ml, R.id.img_hj, R.id.img_shop_logo, R.id.tv_school, R.id.ll_next, R.id.rb_in, R.id.rb_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_ml:
                uploadImage(1, imgMl);
                break;
            case R.id.img_hj:
                uploadImage(2, imgHj);
                break;
            case R.id.tv_school:
                // The request code 0x100 must match the check in onActivityResult, or the chosen
                // schools are ignored.
                gotoActivityForResult(SelectSchoolActivity.class, new Bundle(), 0x100);
                break;
            case R.id.ll_next:
                String name = etName.getText().toString();
                String shopName = etShopName.getText().toString();
                String address = etAddress.getText().toString();

                // Reduces the selected schools to their ids; no selection leaves the list empty
                // and triggers the first toast.
                List<String> eduAgencyIdList = new ArrayList<>();
                if (schoolSelectList != null && schoolSelectList.size() > 0) {
                    for (int i = 0; i < schoolSelectList.size(); i++) {
                        eduAgencyIdList.add(schoolSelectList.get(i).getId());
                    }
                }

                if (eduAgencyIdList.size() == 0) {
                    ToastUtils.show("请选择所在学校");
                    return;
                }

                // The order of these checks decides which missing field is reported first and
                // which view gets focus.
                if (!checkIsNotNull(name)) {
                    etName.requestFocus();
                    ToastUtils.show("请输入门店经营者姓名");
                    return;
                }

                if (!checkIsNotNull(shopName)) {
                    etShopName.requestFocus();
                    ToastUtils.show("请输入门店名称");
                    return;
                }

                if (!checkIsNotNull(address)) {
                    etAddress.requestFocus();
                    ToastUtils.show("请门店地址");
                    return;
                }

                if (!checkIsNotNull(category)) {
                    ToastUtils.show("请选择经营品类");
                    return;
                }


                String envImg = "";
                String faceImg = "";

                // Scans the uploads for each required subtype. Both locals end up holding the
                // subtype text itself, so they serve only as presence flags for the two checks
                // below.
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

                // The shared entity is written only after every check passes, so a failed check
                // leaves these fields as they were.
                OpenShopActivity.shopReqEntity.setEduAgencyIdList(eduAgencyIdList);
                OpenShopActivity.shopReqEntity.setContractor(name);
                OpenShopActivity.shopReqEntity.setName(shopName);
                OpenShopActivity.shopReqEntity.setLocation(address);
                OpenShopActivity.shopReqEntity.setCategory(category);
                OpenShopActivity.shopReqEntity.setFileList(fileListBeanList);

                // ll3 on the host is enabled only here, after validation, before the switch to
                // index 2.
                openShopActivity.ll3.setEnabled(true);
                openShopActivity.showCurrentFragment(2);
                break;
            case R.id.tv_type:
                XfxPhoneUtils.hideSoftKeyBoard(getActivity(), etShopName);
                // The picker opens later through shopCategoryList, and only if the request returns
                // a non-empty list.
                shopCategoryPresenter.getShopCategoryListApi();
                break;
            case R.id.rb_in:
                OpenShopActivity.shopReqEntity.setInner(true);
                break;
            case R.id.rb_out:
                OpenShopActivity.shopReqEntity.setInner(false);
                break;
        }
    }

    /**
     * A null or empty list shows nothing and gives no message.
     */
    @Override
    public void shopCategoryList(List<ShopCategoryEntity> shopCategoryEntityList) {
        if (shopCategoryEntityList != null && shopCategoryEntityList.size() > 0) {
            showShopCategory(shopCategoryEntityList);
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
     * tag 1 is the face image and 2 is the environment image. Any other value uploads a file
     * with no subtype set.
     */
    private void uploadImage(int tag, ImageView img) {
        // Opens a single-image gallery pick with compression. On a result it shows the preview at
        // once, uploads off the main thread, and records the upload back on the main thread.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCompressEngine(new XfxCompressEngine())
                .setSelectedData(new ArrayList<>())
                .setImageEngine(XfxGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // loadingDialog is closed in both the success and the error branch below.
                        loadingDialog.show();
                        String path = result.get(0).getRealPath();
                        XfxImageLoader.getInstance().displayImage(OpenShopTwoFragment.this, path, img);
                        // Each selected item goes through the map, and toList gathers the upload
                        // requests into one list for the subscriber.
                        LocalMedia[] mediaArray = result.toArray(new LocalMedia[result.size()]);
                        Flowable.fromArray(mediaArray)
                                .subscribeOn(Schedulers.io())
                                .map(localMedia -> {
                                    // 压缩后 还是原图
                                    String uploadPath;
                                    // Uploads the compressed file when there is one, otherwise the
                                    // original path.
                                    if (localMedia.isCompressed()) {
                                        uploadPath = localMedia.getCompressPath();
                                    } else {
                                        uploadPath = localMedia.getRealPath();
                                    }
                                    // uploadSync blocks, which is why the chain is subscribed on
                                    // the io scheduler.
                                    return XfxOssFileUploadUtil.uploadSync(getActivity(), uploadPath, XfxOssFileUploadUtil.NameSpace.MERCHANT);
                                }).toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(requests -> {

                                    // The old entry for this tag is deleted only after the new
                                    // upload has succeeded. If the upload fails, the earlier image
                                    // stays listed.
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

                                    for (int i = 0; i < requests.size(); i++) {
                                        PutObjectRequest request = requests.get(i);
                                        String imageName = request.getObjectKey();
                                        ShopReqEntity.FileListBean fileInfoTemp = new ShopReqEntity.FileListBean();
                                        // The stored path is the object key with
                                        // "oss/xfx-merchant/" in front; delOss passes this path
                                        // through dealKey before deleting.
                                        fileInfoTemp.setFilePath("oss/xfx-merchant/"+imageName);
                                        // The display name comes from the first selected item for
                                        // every request.
                                        fileInfoTemp.setName(result.get(0).getFileName());

                                        // A tag other than 1 or 2 leaves the subtype unset.
                                        switch (tag) {
                                            case 1:
                                                fileInfoTemp.setRecordSubtype("faceImg");
                                                break;
                                            case 2:
                                                fileInfoTemp.setRecordSubtype("envImg");
                                                break;
                                        }
                                        fileListBeanList.add(fileInfoTemp);
                                    }
                                    loadingDialog.dismiss();
                                }, throwable -> {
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
     * Deletes the OSS file of the first entry with this subtype and removes that entry. The break
     * stops the loop right after the removal, so the index shift caused by remove never matters.
     */
    public void delOss(String subtype) {
        for (int i = 0; i < fileListBeanList.size(); i++) {
            // The checkIsNotNull guard runs before equals, so entries without a subtype are
            // skipped.
            if (checkIsNotNull(fileListBeanList.get(i).getRecordSubtype()) && fileListBeanList.get(i).getRecordSubtype().equals(subtype)) {
                XfxOssFileUploadUtil.deleteFile(getActivity(), XfxOssFileUploadUtil.dealKey(fileListBeanList.get(i).getFilePath()));
                fileListBeanList.remove(i);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. An OK result with a null or empty
        // list still replaces schoolSelectList, but leaves tvSchool's text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x100) {
            schoolSelectList = (List<SchoolCityEntity.EduAgencyAppEOListBean>) data.getSerializableExtra("schoolSelectList");
            if (schoolSelectList != null && schoolSelectList.size() > 0) {

                String schoolNameShow = "";
                for (int i = 0; i < schoolSelectList.size(); i++) {
                    // A comma is added only once the string is non-empty. For names A, B and C the
                    // text grows "A", then "A,B", then "A,B,C".
                    schoolNameShow += ((checkIsNotNull(schoolNameShow)) ? "," : "") + schoolSelectList.get(i).getName();
                }
                tvSchool.setText(schoolNameShow);
            }
        }
    }

    /**
     * Builds a new picker on every open, with the custom layout's finish and cancel buttons wired
     * to it.
     */
    private void showShopCategory(List<ShopCategoryEntity> shopCategoryEntityList) {
        pvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 is used, since the picker is given a single list; tvType shows the
                // desc and category keeps the name.
                tvType.setText(shopCategoryEntityList.get(options1).getDesc());
                category = shopCategoryEntityList.get(options1).getName();
            }
        })
                .setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvTitle.setText("请选择经营品类");
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current row, so the
                                // choice is saved before the dismiss.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvCustomOptions.setPicker(shopCategoryEntityList);

        // Preselects the row whose desc equals the current tvType text, so reopening starts at the
        // last choice; with no match the picker opens at its default row.
        if (checkIsNotNull(tvType.getText().toString()) && shopCategoryEntityList != null && shopCategoryEntityList.size() > 0) {
            for (int i = 0; i < shopCategoryEntityList.size(); i++) {
                if (shopCategoryEntityList.get(i).getDesc().equals(tvType.getText().toString())) {
                    pvCustomOptions.setSelectOptions(i);
                    break;
                }
            }
        }

        pvCustomOptions.show();
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });

    }
}
