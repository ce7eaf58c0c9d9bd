/*
 * Shows and replaces a shop's qualification images. initViews places each existing image from the
 * ShopInfoEntity in the intent into a slot chosen by its recordSubtype. Tapping a slot opens a
 * single-image picker and previews the chosen image. It then uploads the image on an io thread and
 * appends a FileListEntity tagged with that slot's subtype to fileAllList. Tapping ll_sure sends
 * the accumulated list through ShopInfoPresenter, and its shopInfoChange callback returns
 * RESULT_OK and finishes the screen.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.ShopInfoPresenter;
import com.edu.xfx.merchant.api.views.ShopInfoView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.entity.ShopInfoEntity;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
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

/**
 * 资质认证
 */
public class ShopAuthInfoActivity extends BaseActivity implements ShopInfoView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_yyzz)
    ImageView imgYyzz;
    @BindView(R.id.img_xkz)
    ImageView imgXkz;
    @BindView(R.id.img_ml)
    ImageView imgMl;
    @BindView(R.id.img_hj)
    ImageView imgHj;
    @BindView(R.id.img_id_card_zm)
    ImageView imgIdCardZm;
    @BindView(R.id.img_id_card_fm)
    ImageView imgIdCardFm;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    /**
     * Read from the intent and used only to show the current images.
     */
    private ShopInfoEntity shopInfoEntity;
    /**
     * Collects one entry per finished upload, in upload order; nothing removes entries, so
     * re-picking a slot adds a second entry with the same subtype and both are submitted.
     */
    private List<FileListEntity> fileAllList = new ArrayList<>();
    /**
     * Created in initData and used by the submit branch of onClick.
     */
    private ShopInfoPresenter shopInfoPresenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("资质认证");
        // If the extra or its file list is missing, the loop below throws a NullPointerException.
        shopInfoEntity = (ShopInfoEntity) getIntent().getSerializableExtra("shopInfoEntity");
        for (int i = 0; i < shopInfoEntity.getFileList().size(); i++) {
            String recordSubtype = shopInfoEntity.getFileList().get(i).getRecordSubtype();
            String fileUrl = shopInfoEntity.getFileList().get(i).getFileUrl();
            // A String switch throws on a null subtype, and unknown subtypes are skipped; if two
            // entries share a subtype, the later one's image ends up shown.
            switch (recordSubtype) {
                case "business":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgYyzz);
                    break;
                case "foodLicense":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgXkz);
                    break;
                case "faceImg":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgMl);
                    break;
                case "envImg":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgHj);
                    break;
                case "IDFront":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgIdCardZm);
                    break;
                case "IDBack":
                    XfxImageLoader.getInstance().displayImage(this, fileUrl, imgIdCardFm);
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // The activity is both the context and the ShopInfoView, so the callbacks below receive
        // the results.
        shopInfoPresenter = new ShopInfoPresenter(this, this);
    }


    @OnClick({R.id.img_yyzz, R.id.img_xkz, R.id.img_ml, R.id.img_hj, R.id.img_id_card_zm, R.id.img_id_card_fm, R.id.ll_sure})
    public void onClick(View view) {
        // Types 1 to 6 are mapped back to subtype strings in uploadImage, in the same order as the
        // cases in initViews.
        switch (view.getId()) {
            case R.id.img_yyzz:
                uploadImage(1, imgYyzz);
                break;
            case R.id.img_xkz:
                uploadImage(2, imgXkz);
                break;
            case R.id.img_ml:
                uploadImage(3, imgMl);
                break;
            case R.id.img_hj:
                uploadImage(4, imgHj);
                break;
            case R.id.img_id_card_zm:
                uploadImage(5, imgIdCardZm);
                break;
            case R.id.img_id_card_fm:
                uploadImage(6, imgIdCardFm);
                break;
            case R.id.ll_sure:
                LinkedHashMap<String, Object> request = new LinkedHashMap<>();
                // Submission is blocked until at least one upload has finished and added an entry.
                if (fileAllList == null || fileAllList.size() == 0) {
                    ToastUtils.show("请上传你要更新的证件");
                    return;
                }
                // Only the newly uploaded files are sent; for example, after uploading the
                // business and IDFront images, the request carries a two-entry list.
                request.put("fileList", fileAllList);
                shopInfoPresenter.getShopInfoChangeApi(this, request);
                break;
        }
    }

    /**
     * type (1 to 6) picks the subtype recorded for the upload, and img receives the local preview.
     */
    private void uploadImage(int type, ImageView img) {
        // Single selection with direct return ends the picker on the first pick; the empty
        // selected data keeps earlier picks from being preselected.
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
                        // The loading dialog is dismissed on both the success and the error path
                        // below; cancelling the picker never shows it.
                        loadingDialog.show();
                        String realPath = result.get(0).getRealPath();
                        // The preview shows the local file at once, so it stays visible even if
                        // the upload then fails and no entry is added.
                        XfxImageLoader.getInstance().displayImage(ShopAuthInfoActivity.this, realPath, img);
                        // Each picked media is uploaded synchronously on an io thread, using the
                        // compressed file when compression ran. toList then delivers all results
                        // together on the main thread.
                        Flowable.fromArray(result.toArray(new LocalMedia[0]))
                                .subscribeOn(Schedulers.io())
                                .map(media -> XfxOssFileUploadUtil.uploadSync(ShopAuthInfoActivity.this, media.isCompressed() ? media.getCompressPath() : media.getRealPath(), XfxOssFileUploadUtil.NameSpace.MERCHANT))
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(putObjectRequests -> {
                                    for (int i = 0; i < putObjectRequests.size(); i++) {
                                        String objectKey = putObjectRequests.get(i).getObjectKey();
                                        FileListEntity fileListEntity = new FileListEntity();
                                        // The stored path is the object key with a fixed prefix; a
                                        // key "a.jpg" becomes "oss/xfx-merchant/a.jpg".
                                        fileListEntity.setFilePath("oss/xfx-merchant/" + objectKey);
                                        // Every entry takes its name from the first picked file;
                                        // with single selection there is only one.
                                        fileListEntity.setName(result.get(0).getFileName());
                                        // A type outside 1 to 6 leaves the subtype unset, yet the
                                        // entry is still added.
                                        switch (type) {
                                            case 1:
                                                fileListEntity.setRecordSubtype("business");
                                                break;
                                            case 2:
                                                fileListEntity.setRecordSubtype("foodLicense");
                                                break;
                                            case 3:
                                                fileListEntity.setRecordSubtype("faceImg");
                                                break;
                                            case 4:
                                                fileListEntity.setRecordSubtype("envImg");
                                                break;
                                            case 5:
                                                fileListEntity.setRecordSubtype("IDFront");
                                                break;
                                            case 6:
                                                fileListEntity.setRecordSubtype("IDBack");
                                                break;
                                        }
                                        fileAllList.add(fileListEntity);
                                    }
                                    loadingDialog.dismiss();
                                }, throwable -> {
                                    // On failure only the error text is shown, and fileAllList is
                                    // left unchanged.
                                    ToastUtils.show(throwable.toString());
                                    loadingDialog.dismiss();
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    public void shopInfo(ShopInfoEntity entity) {
    }

    @Override
    public void shopInfoChange(String deleteShopId) {
        ToastUtils.show("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // The presenter's loading hooks go to the base dialog helpers, which differ from the
        // loadingDialog used around uploads.
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(content);
    }
}
