/*
 * Runs the final step of opening a shop: the merchant picks four images, and each one is shown in
 * its ImageView, uploaded to object storage in the background and recorded as a FileListBean
 * tagged with a subtype. On confirm, the code merges those records with the data that step one
 * kept in OpenShopOneActivity's static shopReqEntity, builds the request map and hands it to
 * LoginPresenter.register. The presenter reports back through the LoginView methods, and
 * registerSuccess sends the user to the login screen. Leaving by the title bar's left button or a
 * first back-key press goes through a confirmation dialog.
 */
package com.edu.xfx.merchant.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.LoginRegisterEntity;
import com.edu.xfx.merchant.entity.RsaPublicKeyEntity;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.utils.XfxActivityHelper;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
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
import java.util.LinkedHashMap;
import java.util.List;

public class OpenShopThreeActivity extends BaseActivity implements LoginView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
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
     * Stays null until initData assigns it; the confirm branch of onClick calls register on it.
     */
    private LoginPresenter loginPresenter;

    /**
     * Scratch list rebuilt on every confirm: it is cleared, then filled with step one's files
     * followed by this step's uploads.
     */
    private List<ShopReqEntity.FileListBean>  fileAllList = new ArrayList<>();
    /**
     * This step's uploaded images. A new upload for a subtype first drops the older entry of that
     * subtype through delOss, so the list normally holds one entry per subtype.
     */
    private List<ShopReqEntity.FileListBean> fileListBeanList = new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop_three;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("开店");
        // Only the left button reacts, and it asks for confirmation instead of finishing at once.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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
        // This must happen before the confirm row is tapped, since that branch calls register on
        // this field.
        loginPresenter = new LoginPresenter(this, this);
    }

    /**
     * Login-only callbacks of LoginView; this registration screen leaves them empty.
     */
    @Override
    public void accountLogin(LoginRegisterEntity loginRegisterEntity) {
    }

    @Override
    public void thirdLogin(int bindWx) {
    }

    @Override
    public void rsaPublicKeySuccess(RsaPublicKeyEntity rsaPublicKeyEntity) {
    }

    @Override
    public void registerSuccess() {
        // Finishes activities through XfxActivityHelper, then opens LoginActivity with the
        // password that step one stored in a static field.
        ToastUtils.show("注册成功,等待审核");
        XfxActivityHelper.getInstance().finishAllActivity();
        Bundle bundle = new Bundle();
        bundle.putString("password", OpenShopOneActivity.password);
        gotoActivity(LoginActivity.class, false, bundle);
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
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }
    @Override
    public boolean isBack() {
        return false;
    }
    /**
     * One handler serves every clickable view. The four image views map to upload types 1 to 4,
     * which uploadImage turns into the subtypes business, foodLicense, IDFront and IDBack.
     */
    @OnClick({R.id.img_yyzz, R.id.img_xkz, R.id.img_id_card_zm, R.id.img_id_card_fm, R.id.ll_sure,R.id.tv_agree_xy,R.id.tv_open_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_yyzz:
                uploadImage(1,imgYyzz);
                break;
            case R.id.img_xkz:
                uploadImage(2,imgXkz);
               
                break;
            case R.id.img_id_card_zm:
                uploadImage(3,imgIdCardZm);

                break;
            case R.id.img_id_card_fm:
                uploadImage(4,imgIdCardFm);

                break;
            case R.id.ll_sure:
                // Submission is blocked until the agreement checkbox is ticked.
                if(!cb.isChecked()){
                    ToastUtils.show("请阅读并同意开店协议");
                    return;
                }
                // Without step one's static entity there is nothing to submit, so the screen
                // closes.
                if(OpenShopOneActivity.shopReqEntity == null){
                    ToastUtils.show("请返回第一步重新填写信息");
                    finish();
                    return;
                }
                // Clearing first keeps repeated taps from stacking entries. Example: 2 files from
                // step one plus 4 uploads here give 6 entries on every tap, not 12 on the second.
                fileAllList.clear();
                fileAllList.addAll(OpenShopOneActivity.shopReqEntity.getFileList());
                fileAllList.addAll(fileListBeanList);
                // The insertion-ordered map keeps the keys in the order written here, and fileList
                // takes the merged list instead of step one's own list.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("category",OpenShopOneActivity.shopReqEntity.getCategory());
                linkedHashMap.put("name",OpenShopOneActivity.shopReqEntity.getName());
                linkedHashMap.put("eduAgencyIdList",OpenShopOneActivity.shopReqEntity.getEduAgencyIdList());
                linkedHashMap.put("phone",OpenShopOneActivity.shopReqEntity.getPhone());
                linkedHashMap.put("location",OpenShopOneActivity.shopReqEntity.getLocation());
                linkedHashMap.put("fileList",fileAllList);
                linkedHashMap.put("contractor",OpenShopOneActivity.shopReqEntity.getContractor());
                linkedHashMap.put("accountAppEO",OpenShopOneActivity.shopReqEntity.getAccountAppEO());
                linkedHashMap.put("isInner",OpenShopOneActivity.shopReqEntity.isInner());

                loginPresenter.register(linkedHashMap);
                XfxLog.d("dev", "json==" + linkedHashMap.toString());
                break;
            case R.id.tv_open_xy:
                Bundle bundle= new Bundle();
                bundle.putString("title", "开店协议");
                // Opens the agreement page in WebViewActivity, passing the title and url in the
                // bundle.
                bundle.putString("url", "https://www.merchant-portal.example/agreement/shop.html");
                gotoActivity(WebViewActivity.class,false,bundle);
                break;
            case R.id.tv_agree_xy:
                // Tapping the agreement text flips the checkbox, just as tapping the box itself
                // does.
                if(cb.isChecked()){
                    cb.setChecked(false);
                }else{
                    cb.setChecked(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens a single-image gallery picker. The chosen image shows in img at once, then it is
     * uploaded on an io thread and recorded on the main thread. The type argument selects the
     * subtype: 1 business, 2 foodLicense, 3 IDFront, 4 IDBack; any other value leaves the subtype
     * unset and deletes nothing.
     */
    private void uploadImage(int type,ImageView img) {
        PictureSelector.create(OpenShopThreeActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setCompressEngine(new XfxCompressEngine())
                .setSelectedData(new ArrayList<>())
                .setImageEngine(XfxGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Shows the dialog directly rather than through showLoading; both the
                        // success path and the error path dismiss it.
                        loadingDialog.show();
                        // Single selection makes the first item the picked image. Its real path is
                        // used for the preview even when a compressed copy is the one uploaded.
                        String path = result.get(0).getRealPath();
                        XfxImageLoader.getInstance().displayImage(OpenShopThreeActivity.this,path,img);
                        // Each picked item is uploaded synchronously on an io thread, using the
                        // compressed path when compression produced one. toList gathers the
                        // results, and the subscriber runs on the main thread, where the lists and
                        // views are touched.
                        Flowable.fromArray(result.toArray(new LocalMedia[result.size()]))
                                .subscribeOn(Schedulers.io())
                                .map(media -> XfxOssFileUploadUtil.uploadSync(OpenShopThreeActivity.this, media.isCompressed() ? media.getCompressPath() : media.getRealPath(), XfxOssFileUploadUtil.NameSpace.MERCHANT))
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(requests -> {
                                    // a new image replaces the previously uploaded one of the same type
                                    if(fileListBeanList!=null&&fileListBeanList.size()>0){
                                        // The old remote file and record are removed before the
                                        // new record is added, so delOss cannot match the fresh
                                        // entry.
                                        switch (type){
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
                                    // One record is made per upload result. The stored path is the
                                    // object key with a fixed prefix, so key abc.jpg becomes
                                    // oss/xfx-merchant/abc.jpg.
                                    for (int i = 0; i < requests.size(); i++) {
                                        String objectKey = requests.get(i).getObjectKey();
                                        ShopReqEntity.FileListBean fileListBean = new ShopReqEntity.FileListBean();
                                        fileListBean.setFilePath("oss/xfx-merchant/"+objectKey);
                                        // The name comes from the first picked item, which in
                                        // single selection is the only one.
                                        fileListBean.setName(result.get(0).getFileName());
                                        switch (type){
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
                                }, e -> {
                                    // On failure the lists are left unchanged, and the exception
                                    // text is shown as a toast.
                                    ToastUtils.show(e.toString());
                                    loadingDialog.dismiss();
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
    /**
     * Deletes the remote file of the first record with the given subtype, using its stored
     * prefixed path, and drops that record from fileListBeanList. Stopping after the first match
     * also avoids skipping the element that shifts into the removed index. Records whose subtype
     * fails the checkIsNotNull guard are passed over.
     */
    public void delOss(String subtype){
        for (int i = 0; i < fileListBeanList.size(); i++) {
            if(checkIsNotNull(fileListBeanList.get(i).getRecordSubtype())&&fileListBeanList.get(i).getRecordSubtype().equals(subtype)){
                XfxOssFileUploadUtil.deleteFile(this,fileListBeanList.get(i).getFilePath());
                fileListBeanList.remove(i);
                break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键先弹出确认对话框
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving needs an explicit confirm; cancel keeps the user on this page with the uploads kept.
     */
    private void showTipDialog(){
        XfxPopCommonDialog dialog = new XfxPopCommonDialog(this,"确定返回上个页面？");
        dialog.showPopupWindow();
        dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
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
