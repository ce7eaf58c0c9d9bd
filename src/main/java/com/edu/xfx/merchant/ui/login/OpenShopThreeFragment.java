/*
 * Collects document images for a shop registration and submits it. The user picks images, each one
 * is uploaded to object storage, and it is recorded as a file entry with a subtype. A submit tap
 * checks the required entries and the agreement box before sending the registration. Uploaded
 * entries live in fileListBeanList, which uploadImage fills and delOss trims; on submit they are
 * merged after the files already held in OpenShopActivity.shopReqEntity and sent with that shared
 * entity's values to LoginPresenter.register. The presenter reports back through the LoginView
 * methods, and registerSuccess closes every activity and opens the login screen.
 */
package com.edu.xfx.merchant.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.LoginPresenter;
import com.edu.xfx.merchant.api.views.LoginView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.utils.XfxActivityHelper;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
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
import java.util.LinkedHashMap;
import java.util.List;

public class OpenShopThreeFragment extends BaseFragment implements LoginView {
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    @BindView(R.id.img_xkz)
    ImageView imgXkz;
    @BindView(R.id.img_id_card_zm)
    ImageView imgIdCardZm;
    @BindView(R.id.img_id_card_fm)
    ImageView imgIdCardFm;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Combined list sent on submit, rebuilt on each submit from the shared entity's earlier files
     * followed by this page's uploads.
     */
    private List<ShopReqEntity.FileListBean> fileAllList = new ArrayList<>();
    /**
     * Files uploaded on this page, at most one per subtype, because each successful upload first
     * removes the old entry of its subtype through delOss.
     */
    private List<ShopReqEntity.FileListBean> fileListBeanList = new ArrayList<>();

    private LoginPresenter loginPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_three;
    }

    @Override
    protected void initViews() {
        // The fragment serves as both the context and the LoginView that the presenter calls back.
        loginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void layLoadData() {
    }

    /**
     * All seven taps arrive here; the image cases pass a type code 1 to 4, which uploadImage maps
     * to the subtypes business, foodLicense, IDFront and IDBack.
     */
    @OnClick({R.id.tv_open_xy, R.id.tv_agree_xy, R.id.img_yyzz, R.id.img_xkz, R.id.img_id_card_zm, R.id.img_id_card_fm, R.id.ll_sure})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_open_xy:
                bundle = new Bundle();
                bundle.putString("title", "开店协议");
                bundle.putString("url", "https://www.merchant.example/agreement/shop.html");
                gotoActivity(WebViewActivity.class, false, bundle);
                break;
            // Tapping the agreement text flips the checkbox, so the text works as a second toggle
            // for cb.
            case R.id.tv_agree_xy:
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                break;
            case R.id.img_yyzz:
                uploadImage(1, imgYyzz);
                break;
            case R.id.img_xkz:
                uploadImage(2, imgXkz);
                break;
            case R.id.img_id_card_zm:
                uploadImage(3, imgIdCardZm);
                break;
            case R.id.img_id_card_fm:
                uploadImage(4, imgIdCardFm);
                break;
            case R.id.ll_sure:
                //提交
                String business = "";
                String foodLicense = "";
                String idFront = "";
                String idBack = "";
                // Each variable keeps its empty starting value unless an entry of that subtype was
                // uploaded; it then holds the subtype string itself, which is used only for the
                // presence checks below.
                for (int i = 0; i < fileListBeanList.size(); i++) {
                    if (fileListBeanList.get(i).getRecordSubtype().equals("business")) {
                        business = fileListBeanList.get(i).getRecordSubtype();
                    }
                    if (fileListBeanList.get(i).getRecordSubtype().equals("foodLicense")) {
                        foodLicense = fileListBeanList.get(i).getRecordSubtype();
                    }
                    if (fileListBeanList.get(i).getRecordSubtype().equals("IDFront")) {
                        idFront = fileListBeanList.get(i).getRecordSubtype();
                    }
                    if (fileListBeanList.get(i).getRecordSubtype().equals("IDBack")) {
                        idBack = fileListBeanList.get(i).getRecordSubtype();
                    }
                }
                // Checks stop at the first failure with a toast, in the order business, ID front,
                // ID back, then the agreement box; nothing is sent until all of them pass.
                if (!checkIsNotNull(business)) {
                    ToastUtils.show("请上传营业执照");
                    return;
                }
                if (!checkIsNotNull(idFront)) {
                    ToastUtils.show("请上传身份证正面");
                    return;
                }
                if (!checkIsNotNull(idBack)) {
                    ToastUtils.show("请上传身份证反面");
                    return;
                }
                if (!cb.isChecked()) {
                    ToastUtils.show("请阅读并同意开店协议");
                    return;
                }

                // Clearing first keeps a repeated submit, for example after a failed request, from
                // sending the same files twice; the entity's earlier files come first, then this
                // page's.
                fileAllList.clear();
                fileAllList.addAll(OpenShopActivity.shopReqEntity.getFileList());
                fileAllList.addAll(fileListBeanList);

                // Insertion order is kept, so the keys log and serialize in the order written
                // here; fileList carries the merged list rather than the entity's own list.
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("accountAppEO", OpenShopActivity.shopReqEntity.getAccountAppEO());
                linkedHashMap.put("eduAgencyIdList", OpenShopActivity.shopReqEntity.getEduAgencyIdList());
                linkedHashMap.put("isInner", OpenShopActivity.shopReqEntity.isInner());
                linkedHashMap.put("contractor", OpenShopActivity.shopReqEntity.getContractor());
                linkedHashMap.put("name", OpenShopActivity.shopReqEntity.getName());
                linkedHashMap.put("location", OpenShopActivity.shopReqEntity.getLocation());
                linkedHashMap.put("category", OpenShopActivity.shopReqEntity.getCategory());
                linkedHashMap.put("fileList", fileAllList);
                XfxLog.d("yang", "json==" + linkedHashMap.toString());


                // The presenter answers through the LoginView callbacks below, registerSuccess
                // among them.
                loginPresenter.register(linkedHashMap);
                break;
        }
    }

    /**
     * type picks the subtype (1-4). img shows the local image at once, before the upload
     * finishes, so it can show a picture whose upload later fails.
     */
    private void uploadImage(int type, ImageView img) {
        // Single selection with direct return means onResult receives the one chosen image; the
        // upload below uses the compressed path when the media reports it was compressed.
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
                        loadingDialog.show();
                        String imgPath = result.get(0).getRealPath();
                        XfxImageLoader.getInstance().displayImage(OpenShopThreeFragment.this, imgPath, img);

                        // Uploads run on an io thread, one blocking upload per picked item, and
                        // toList gathers the returned requests so that the list is changed once,
                        // on the main thread.
                        Flowable.fromArray(result.toArray(new LocalMedia[result.size()]))
                                .subscribeOn(Schedulers.io())
                                .map(media -> {
                                    String resPath = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                                    return XfxOssFileUploadUtil.uploadSync(getActivity(), resPath, XfxOssFileUploadUtil.NameSpace.MERCHANT);
                                })
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((list) -> {

                                            // replace the previously uploaded file of the same kind
                                            if (fileListBeanList != null && fileListBeanList.size() > 0) {
                                                // This runs only after the upload succeeded, so a
                                                // failed upload leaves the earlier file and entry of
                                                // that subtype in place.
                                                switch (type) {
                                                    case 1:
                                                        delOss("business");
                                                        break;
                                                    case 2:
                                                        delOss("foodLicense");
                                                        break;
                                                    case 3:
                                                        delOss("IDFront");
                                                        break;
                                                    case 4:
                                                        delOss("IDBack");
                                                        break;
                                                }
                                            }

                                            for (int i = 0; i < list.size(); i++) {
                                                PutObjectRequest putObjectRequest = list.get(i);
                                                String objectKey = putObjectRequest.getObjectKey();
                                                ShopReqEntity.FileListBean fileListBean = new ShopReqEntity.FileListBean();
                                                // The stored path is the object key under a fixed
                                                // prefix; for example, the key shop/a.jpg gives
                                                // oss/xfx-merchant/shop/a.jpg.
                                                String file = "oss/xfx-merchant/" + objectKey;
                                                fileListBean.setFilePath(file);
                                                // The name comes from the picked image, since
                                                // selection is single.
                                                fileListBean.setName(result.get(0).getFileName());
                                                switch (type) {
                                                    case 1:
                                                        fileListBean.setRecordSubtype("business");
                                                        break;
                                                    case 2:
                                                        fileListBean.setRecordSubtype("foodLicense");
                                                        break;
                                                    case 3:
                                                        fileListBean.setRecordSubtype("IDFront");
                                                        break;
                                                    case 4:
                                                        fileListBean.setRecordSubtype("IDBack");
                                                        break;
                                                }
                                                fileListBeanList.add(fileListBean);
                                            }
                                            loadingDialog.dismiss();
                                        },
                                        throwable -> {
                                            // On failure only the error text is shown and the
                                            // dialog closed; fileListBeanList stays as it was.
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
     * Removes the first entry whose subtype equals keyName and deletes its stored file, then
     * stops, which also avoids walking on after the removal shifts the indexes. Entries are
     * skipped when checkIsNotNull rejects their subtype, and nothing happens when no entry
     * matches.
     */
    public void delOss(String keyName) {
        for (int i = 0; i < fileListBeanList.size(); i++) {
            if (checkIsNotNull(fileListBeanList.get(i).getRecordSubtype())) {
                if (fileListBeanList.get(i).getRecordSubtype().equals(keyName)) {
                    XfxOssFileUploadUtil.deleteFile(getActivity(), fileListBeanList.get(i).getFilePath());
                    fileListBeanList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Unused here, since this page calls only register on the presenter.
     */
    @Override
    public void rsaPublicKeySuccess(RsaPublicKeyEntity entity) {

    }

    /**
     * Also unused on this page.
     */
    @Override
    public void accountLogin(LoginRegisterEntity entity) {

    }

    /**
     * Finishes every activity the helper tracks before opening login, so the registration screens
     * are closed; the password held in OpenShopActivity is passed along in the bundle.
     */
    @Override
    public void registerSuccess() {
        ToastUtils.show("注册成功,等待审核");
        XfxActivityHelper.getInstance().finishAllActivity();
        Bundle bundle = new Bundle();
        bundle.putString("password", OpenShopActivity.password);
        gotoActivity(LoginActivity.class, false, bundle);
    }

    @Override
    public void thirdLogin(int code) {

    }

    /**
     * The presenter's loading hooks map onto the base fragment's dialogLoading and dialogDismiss
     * helpers.
     */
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
}
