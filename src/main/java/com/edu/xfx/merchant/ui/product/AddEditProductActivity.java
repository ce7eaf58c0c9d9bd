/*
 * Screen for creating a new product or editing an existing one. initViews reads two optional
 * intent extras: a category entity preselects the category, and a goods item switches the screen
 * to edit mode and prefills every field. initData then asks the presenter for that item's
 * attributes, which come back through productAttrList. The picked or searched image is uploaded on
 * an io thread, which updates imgBean and isUploadImg. The category, spec, attribute and
 * image-search screens report back through onActivityResult under request codes 256, 257, 258 and
 * 260, refilling the adapters and the deletion id lists. The commit button builds a LinkedHashMap
 * for the presenter, whose success callback productAddEdit closes the screen with RESULT_OK.
 */
package com.edu.xfx.merchant.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.ProductAttributeAdapter;
import com.edu.xfx.merchant.adapter.ProductSpecAdapter;
import com.edu.xfx.merchant.api.presenter.ProductAddEditPresenter;
import com.edu.xfx.merchant.api.views.ProductView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.edu.xfx.merchant.entity.DefaultSpecBeanEntity;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;
import com.edu.xfx.merchant.entity.SpecListBeanEntity;
import com.edu.xfx.merchant.ui.product.type.ProductTypeManagerActivity;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
import com.edu.xfx.merchant.utils.xfxglide.XfxImageLoader;
import com.edu.xfx.merchant.views.XfxDiscountNumCounterView;
import com.edu.xfx.merchant.views.XfxPopSelectImgDialog;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the presenter's ProductView. Only productAddEdit, productAttrList and the loading and
 * toast callbacks do any work here; the list, sort, delete and change callbacks are left empty.
 */
public class AddEditProductActivity extends BaseActivity implements ProductView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_des)
    EditText etProductDes;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_package_price)
    EditText etPackagePrice;
    @BindView(R.id.et_current_ku)
    EditText etCurrentKu;
    @BindView(R.id.et_max_ku)
    EditText etMaxKu;
    @BindView(R.id.et_spec_name)
    EditText etSpecName;
    @BindView(R.id.switch_view_restart)
    SwitchView switchViewRestart;
    @BindView(R.id.switch_view_discount)
    SwitchView switchViewDiscount;
    @BindView(R.id.switch_view_sold)
    SwitchView switchViewSold;
    @BindView(R.id.switch_view_recommend)
    SwitchView switchViewRecommend;
    @BindView(R.id.tv_commit)
    SuperTextView tvCommit;
    @BindView(R.id.tv_discount)
    XfxDiscountNumCounterView tvDiscount;
    @BindView(R.id.tv_restart)
    TextView tvRestart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_spec_name)
    LinearLayout llSpecName;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvType;//分类
    /**
     * Last category returned under request code 256; its id is copied into typeId.
     */
    private ProductTypeEntity sortEntity;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    private ProductSpecAdapter productSpecAdapter;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.tv_add_spec)
    TextView tvAddSpec;
    @BindView(R.id.ll_manager_spec)
    LinearLayout llManagerSpec;
    @BindView(R.id.tv_add_attribute)
    TextView tvAddAttribute;
    @BindView(R.id.rv_attribute)
    RecyclerView rvAttribute;
    @BindView(R.id.ll_manager_attribute)
    LinearLayout llManagerAttribute;
    private ProductAttributeAdapter productAttributeAdapter;
    private ProductAddEditPresenter productAddEditPresenter;
    private XfxPopSelectImgDialog popSelectImgDialog;
    /**
     * Storage path and file name of the uploaded image. It starts empty, so commit rejects a new
     * product until an upload sets filePath. It also names the earlier upload, which is deleted
     * before a new one replaces it.
     */
    private FileListEntity imgBean = new FileListEntity();
    /**
     * Reused on every commit; filled from the four single-spec inputs only when the spec adapter
     * is empty.
     */
    private DefaultSpecBeanEntity defaultSpecBean = new DefaultSpecBeanEntity();
    private ProductManageByTypeEntity productManageByTypeEntity;
    /**
     * Category id, which commit requires. It is set from the category extra, then overwritten by
     * the edited item's type, and later replaced by a category returned from the picker.
     */
    private String typeId;
    /**
     * Becomes true after any successful upload; in edit mode it decides whether "img" is sent, so
     * an unchanged image is not resubmitted.
     */
    private boolean isUploadImg = false;
    private ProductManageByTypeEntity.GoodsListBean goodsItem;
    /**
     * Replaced as a whole by the list the spec manager returns. Sent only in edit mode and only
     * when non-empty, as are the two lists below.
     */
    private List<String> delSpecIdList = new ArrayList<>();
    private List<String> delAttrIdList = new ArrayList<>();
    private List<String> delAttrItemIdList = new ArrayList<>();

    @Override
    protected void initViews() {
        popSelectImgDialog = new XfxPopSelectImgDialog(this);
        // Keeps the loading dialog from being dismissed by an outside touch while an upload runs;
        // the upload subscribers dismiss it themselves.
        loadingDialog.setCanceledOnTouchOutside(false);
        // Either extra may be missing. A product added from inside a category brings only the
        // category entity, and an edit brings the goods item.
        productManageByTypeEntity = (ProductManageByTypeEntity) getIntent().getSerializableExtra("productManageByTypeEntity");
        goodsItem = (ProductManageByTypeEntity.GoodsListBean) getIntent().getSerializableExtra("goodsItem");
        //初始化编辑部分
        llSpecName.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        //规格管理
        productSpecAdapter = new ProductSpecAdapter(new ArrayList<>());
        rvSpec.setLayoutManager(new LinearLayoutManager(this));
        rvSpec.setAdapter(productSpecAdapter);
        //属性管理
        productAttributeAdapter = new ProductAttributeAdapter(new ArrayList<>());
        rvAttribute.setLayoutManager(new LinearLayoutManager(this));
        rvAttribute.setAdapter(productAttributeAdapter);
        // Preselects the category when the screen is opened from one; in edit mode typeId is
        // overwritten just below.
        if (productManageByTypeEntity != null) {//来源分类添加商品
            typeId = productManageByTypeEntity.getId();
            tvType.setText(productManageByTypeEntity.getName());
        }
        if (goodsItem != null) {//修改商品
            titleBar.setTitle("编辑商品");
            // Shows the existing image by URL only. imgBean stays empty, so an edit sends no "img"
            // unless a new upload happens.
            XfxImageLoader.getInstance().displayRoundImage(this, goodsItem.getImg().getFileUrl(), imgAdd, R.mipmap.default_img_plachode, 10);
            etProductName.setText(goodsItem.getName());
            if (checkIsNotNull(goodsItem.getRemarks()))
                etProductDes.setText(goodsItem.getRemarks());
            typeId = goodsItem.getTypeId();
            tvType.setText(goodsItem.getTypeName());
            // An item with no specs shows its defaultSpec in the single-spec inputs. Otherwise the
            // spec list is shown and the single-spec inputs and add button are hidden, the same
            // layout a 257 result produces.
            if (goodsItem.getSpecList() == null || goodsItem.getSpecList().size() < 1) {
                etPrice.setText(goodsItem.getDefaultSpec().getGoodsPrice());
                etPackagePrice.setText(goodsItem.getDefaultSpec().getBoxPrice());
                etCurrentKu.setText(goodsItem.getDefaultSpec().getStock());
                etMaxKu.setText(goodsItem.getDefaultSpec().getMaxStock());
                switchViewRestart.setOpened(goodsItem.getDefaultSpec().isNextFull());
            } else {
                rvSpec.setVisibility(View.VISIBLE);
                llManagerSpec.setVisibility(View.VISIBLE);
                llSpec.setVisibility(View.GONE);
                tvAddSpec.setVisibility(View.GONE);
                productSpecAdapter.setList(goodsItem.getSpecList());
            }
            // A nonzero discount opens the switch and shows the discount row. With a zero discount
            // the counter still starts at 9.0, so turning the switch on later begins there.
            // Example: 8.5 shows 8.5 with the switch on; 0 shows 9.0 with the switch off, and
            // commit then sends "0".
            if (goodsItem.getDiscount().floatValue() != 0.0f) {
                llDiscount.setVisibility(View.VISIBLE);
                switchViewDiscount.setOpened(true);
            } else {
                switchViewDiscount.setOpened(false);
            }
            if (goodsItem.getDiscount().floatValue() != 0.0f) {
                tvDiscount.setGoodsNumber(goodsItem.getDiscount());
            } else {
                tvDiscount.setGoodsNumber(9.0f);
            }
            switchViewSold.setOpened(goodsItem.isSale());
            switchViewRecommend.setOpened(goodsItem.isRecommend());
        } else {//新增商品
            titleBar.setTitle("添加商品");
        }
    }

    @Override
    protected void initData() {
        // The presenter is created only here, after initViews. In edit mode it requests the
        // attributes for goodsId, and the answer lands in productAttrList.
        productAddEditPresenter = new ProductAddEditPresenter(this, this);
        if (goodsItem != null) {
            //属性
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("goodsId", goodsItem.getId());
            productAddEditPresenter.productAttrListApi(this, params);
        }
    }

    /**
     * One handler for every bound click. The restart, sold and recommend switches have no case, so
     * clicking them does nothing here; their state is only read at commit.
     */
    @OnClick({R.id.img_add, R.id.ll_sort, R.id.tv_end, R.id.tv_restart, R.id.tv_add_spec, R.id.ll_manager_spec, R.id.tv_add_attribute, R.id.ll_manager_attribute, R.id.switch_view_discount, R.id.switch_view_restart, R.id.switch_view_sold, R.id.switch_view_recommend, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                //图片
                popSelectImgDialog.showPopupWindow();
                popSelectImgDialog.setOnItemClicked(new XfxPopSelectImgDialog.OnItemClicked() {
                    @Override
                    public void myImage() {
                        //本地
                        PictureSelector.create(AddEditProductActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDirectReturnSingle(true)
                                .setCompressEngine(new XfxCompressEngine())
                                .setSelectedData(new ArrayList<>())
                                .setImageEngine(XfxGlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // The loading dialog shown here is dismissed in both the
                                        // success and the error branch of the upload.
                                        loadingDialog.show();
                                        //本地
                                        String path = result.get(0).getRealPath();
                                        XfxImageLoader.getInstance().displayRoundImage(AddEditProductActivity.this, path, imgAdd, R.mipmap.default_img_plachode, 10);
                                        // Each selected media item is uploaded with a blocking
                                        // uploadSync call on the io thread, using the compressed
                                        // file when one exists. toList gathers the results and
                                        // delivers them on the main thread.
                                        Flowable.fromArray(result.toArray(new LocalMedia[result.size()]))
                                                .subscribeOn(Schedulers.io())
                                                .map(media -> {
                                                    String srcPath = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                                                    return XfxOssFileUploadUtil.uploadSync(AddEditProductActivity.this, srcPath, XfxOssFileUploadUtil.NameSpace.GOODS);
                                                })
                                                .toList()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(putObjectRequestList -> {
                                                    //删除服务器上的图片
                                                    if (imgBean != null && checkIsNotNull(imgBean.getFilePath())) {
                                                        XfxOssFileUploadUtil.deleteFile(AddEditProductActivity.this, XfxOssFileUploadUtil.dealKey(imgBean.getFilePath()));
                                                    }
                                                    // With single selection the list has one element.
                                                    // The stored path is the fixed prefix plus that
                                                    // upload's object key, and the name comes from the
                                                    // first selected file.
                                                    for (int i = 0; i < putObjectRequestList.size(); i++) {
                                                        imgBean.setFilePath("oss/xfx-merchant/" + putObjectRequestList.get(i).getObjectKey());
                                                        imgBean.setName(result.get(0).getFileName());
                                                    }
                                                    loadingDialog.dismiss();
                                                    // Marks the image as replaced, so an edit commit
                                                    // includes "img".
                                                    isUploadImg = true;
                                                }, throwable -> {
                                                    // On failure the previous imgBean is kept, so an
                                                    // earlier successful upload still counts at commit.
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
                    public void recommendImg() {
                        // Requests the storage permission before opening the image search. When
                        // granted, SearchImageActivity opens with the current product name under
                        // request code 260; when denied, only a toast is shown.
                        XXPermissions.with(AddEditProductActivity.this)
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("productName", etProductName.getText().toString());
                                        gotoActivityForResult(SearchImageActivity.class, bundle, 260);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtils.show("权限拒绝");
                                    }
                                });
                    }
                });
                break;
            case R.id.ll_sort:
                // Opens the category manager; the chosen category returns under request code 256.
                gotoActivityForResult(ProductTypeManagerActivity.class, new Bundle(), 256);
                break;
            case R.id.switch_view_discount:
                // Only shows or hides the discount row; the discount value itself is read at
                // commit.
                if (switchViewDiscount.isOpened()) {
                    llDiscount.setVisibility(View.VISIBLE);
                } else {
                    llDiscount.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_add_spec: {
                //规格
                Bundle bundle = new Bundle();
                String price = etPrice.getText().toString();
                String packPrice = etPackagePrice.getText().toString();
                String currentKu = etCurrentKu.getText().toString();
                String maxKu = etMaxKu.getText().toString();
                SpecListBeanEntity specListBeanEntity = new SpecListBeanEntity();
                specListBeanEntity.setGoodsPrice(price);
                specListBeanEntity.setBoxPrice(packPrice);
                specListBeanEntity.setStock(currentKu);
                specListBeanEntity.setMaxStock(maxKu);
                specListBeanEntity.setNextFull(switchViewRestart.isOpened());
                List<SpecListBeanEntity> specList = new ArrayList<>();
                specList.add(specListBeanEntity);
                bundle.putSerializable("specEntityList", (Serializable) specList);
                gotoActivityForResult(SpecManagerActivity.class, bundle, 257);
                break;
            }
            case R.id.ll_manager_spec: {
                //规格管理
                Bundle bundle = new Bundle();
                // Passes the adapter's current specs so the manager edits the existing list; the
                // result also returns under 257.
                bundle.putSerializable("specEntityList", (Serializable) productSpecAdapter.getData());
                gotoActivityForResult(SpecManagerActivity.class, bundle, 257);
                break;
            }
            case R.id.tv_add_attribute:
            // Both the add link and the manage row open the same attribute manager with the
            // current list, under request code 258.
            case R.id.ll_manager_attribute: {
                //属性管理
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeEntityList", (Serializable) productAttributeAdapter.getData());
                gotoActivityForResult(AttributeManagerActivity.class, bundle, 258);
                break;
            }
            case R.id.tv_restart:
                // Preset that fills the current stock with 10000; the end button below sets it to
                // 0.
                etCurrentKu.setText("10000");
                break;
            case R.id.tv_end:
                etCurrentKu.setText("0");
                break;
            case R.id.tv_commit:
                // Checks run in this order: image (new products only), name, category, then the
                // single-spec fields. The first failure shows a toast and returns, so nothing is
                // sent.
                String productName = etProductName.getText().toString();
                String productDes = etProductDes.getText().toString();
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                // A new product needs an uploaded image. An edit sends "img" only when isUploadImg
                // shows it was replaced.
                if (goodsItem == null) {//新增
                    if (imgBean == null || !checkIsNotNull(imgBean.getFilePath())) {
                        ToastUtils.show("请上传商品图片");
                        return;
                    }
                    params.put("img", imgBean);
                } else {//编辑
                    if (isUploadImg) {
                        params.put("img", imgBean);
                    }
                }
                if (!checkIsNotNull(productName)) {
                    etProductName.requestFocus();
                    ToastUtils.show("请输入商品名称");
                    return;
                }
                if (!checkIsNotNull(typeId)) {
                    ToastUtils.show("请选择商品分类");
                    return;
                }
                // An empty spec adapter means single-spec mode. All four inputs are then required,
                // nextFull comes from the restart switch, and isDefault is always sent as false.
                if (productSpecAdapter.getData() == null || productSpecAdapter.getData().size() <= 0) {
                    //单商品
                    String price = etPrice.getText().toString();
                    String packPrice = etPackagePrice.getText().toString();
                    String currentKu = etCurrentKu.getText().toString();
                    String maxKu = etMaxKu.getText().toString();
                    Boolean isRestart = switchViewRestart.isOpened();
                    if (!checkIsNotNull(price)) {
                        ToastUtils.show("请输入商品价格");
                        etPrice.requestFocus();
                        return;
                    }
                    if (!checkIsNotNull(packPrice)) {
                        ToastUtils.show("请输入餐盒费");
                        etPackagePrice.requestFocus();
                        return;
                    }
                    if (!checkIsNotNull(currentKu)) {
                        ToastUtils.show("请输入当前库存");
                        etCurrentKu.requestFocus();
                        return;
                    }
                    if (!checkIsNotNull(maxKu)) {
                        ToastUtils.show("请输入最大库存");
                        etMaxKu.requestFocus();
                        return;
                    }
                    defaultSpecBean.setGoodsPrice(price);
                    defaultSpecBean.setBoxPrice(packPrice);
                    defaultSpecBean.setStock(currentKu);
                    defaultSpecBean.setMaxStock(maxKu);
                    defaultSpecBean.setIsDefault(false);
                    defaultSpecBean.setNextFull(isRestart);
                    params.put("defaultSpec", defaultSpecBean);
                } else {
                    //多规格
                    params.put("specList", productSpecAdapter.getData());
                }
                params.put("name", productName);
                // Blank remarks are sent as an empty string rather than omitted.
                params.put("remarks", checkIsNotNull(productDes) ? productDes : "");
                params.put("typeId", typeId);
                // attrList is added only when at least one attribute exists.
                if (productAttributeAdapter.getData() != null && productAttributeAdapter.getData().size() > 0) {
                    params.put("attrList", productAttributeAdapter.getData());
                }
                params.put("isRecommend", switchViewRecommend.isOpened());
                params.put("isSale", switchViewSold.isOpened());
                // The discount is sent as a string. With the switch on and the counter at 8.5 it
                // is "8.5"; with the switch off it is "0", whatever the counter shows.
                params.put("discount", switchViewDiscount.isOpened() ? "" + tvDiscount.getGoodsNumber() : "0");
                // Edit mode adds the item id, then turns each non-empty deletion list into a
                // String[] under its own key.
                if (goodsItem != null) { //编辑
                    params.put("id", goodsItem.getId());
                    if (delSpecIdList != null && delSpecIdList.size() > 0) {
                        String[] delSpecArray = new String[delSpecIdList.size()];
                        params.put("delSpecIdList", delSpecIdList.toArray(delSpecArray));
                    }
                    if (delAttrIdList != null && delAttrIdList.size() > 0) {
                        String[] delAttrArray = new String[delAttrIdList.size()];
                        params.put("delAttrIdList", delAttrIdList.toArray(delAttrArray));
                    }
                    if (delAttrItemIdList != null && delAttrItemIdList.size() > 0) {
                        String[] delAttrItemArray = new String[delAttrItemIdList.size()];
                        params.put("delAttrItemIdList", delAttrItemIdList.toArray(delAttrItemArray));
                    }
                }
                // A successful response arrives in productAddEdit.
                productAddEditPresenter.getProductAddEditApi(this, params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child screen leaves every field and list
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 260:
                    // The search result may carry a product name. It fills the name field only
                    // when that field is still empty and the returned name is not.
                    String imgUrl = data.getStringExtra("imgUrl");
                    String productName = data.getStringExtra("productName");
                    if (!checkIsNotNull(etProductName.getText().toString()) && checkIsNotNull(productName)) {
                        etProductName.setText(productName);
                    }
                    if (checkIsNotNull(imgUrl)) {
                        loadingDialog.show();
                        XfxImageLoader.getInstance().displayRoundImage(AddEditProductActivity.this, imgUrl, imgAdd, R.mipmap.default_img_plachode, 10);
                        // The chosen image URL is downloaded as a Bitmap. It is saved as a local
                        // JPEG and then uploaded through the same pipeline as a gallery pick.
                        Glide.with(this)
                                .asBitmap()
                                .load(imgUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // Files go into a folder under external storage, which is
                                        // created when missing.
                                        String path = Environment.getExternalStorageDirectory() + "/eduXfxMerchant";
                                        File filePath = new File(path);
                                        if (!filePath.exists()) {
                                            filePath.mkdirs();
                                        }
                                        // Each file name carries the current milliseconds, so a
                                        // later save does not overwrite an earlier one.
                                        File file = new File(path, "xfxMerchant" + System.currentTimeMillis() + ".jpg");
                                        FileOutputStream outputStream = null;
                                        try {
                                            outputStream = new FileOutputStream(file);
                                            // Written at JPEG quality 50 to shrink the file before
                                            // upload.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                                            outputStream.flush();
                                            outputStream.close();
                                            //待上传文件集合
                                            List<LocalMedia> fileList = new ArrayList<>();
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setRealPath(file.getPath());
                                            localMedia.setFileName(file.getName());
                                            fileList.add(localMedia);
                                            Flowable.fromArray(fileList.toArray(new LocalMedia[fileList.size()]))
                                                    .subscribeOn(Schedulers.io())
                                                    .map(media -> {
                                                        String srcPath = media.getRealPath();
                                                        return XfxOssFileUploadUtil.uploadSync(AddEditProductActivity.this, srcPath, XfxOssFileUploadUtil.NameSpace.GOODS);
                                                    })
                                                    .toList()
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(putObjectRequestList -> {
                                                        //删除服务器上的图片
                                                        if (imgBean != null && checkIsNotNull(imgBean.getFilePath())) {
                                                            XfxOssFileUploadUtil.deleteFile(AddEditProductActivity.this, XfxOssFileUploadUtil.dealKey(imgBean.getFilePath()));
                                                        }
                                                        for (int i = 0; i < putObjectRequestList.size(); i++) {
                                                            imgBean.setFilePath("oss/xfx-merchant/" + putObjectRequestList.get(i).getObjectKey());
                                                            imgBean.setName(fileList.get(0).getFileName());
                                                            XfxLog.d("ames", "path==" + "oss/xfx-merchant/" + putObjectRequestList.get(i).getObjectKey());
                                                            XfxLog.d("ames", "name==" + fileList.get(0).getFileName());
                                                        }
                                                        loadingDialog.dismiss();
                                                        isUploadImg = true;
                                                    }, throwable -> {
                                                        ToastUtils.show(throwable.toString());
                                                        loadingDialog.dismiss();
                                                    });
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            loadingDialog.dismiss();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            try {
                                                outputStream.close();
                                            } catch (IOException ignored) {
                                            }
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        loadingDialog.dismiss();
                                        ToastUtils.show("加载失败");
                                    }
                                });
                    }
                    break;
                case 256:
                    //分类
                    sortEntity = (ProductTypeEntity) data.getSerializableExtra("sortEntity");//返回的分类
                    typeId = sortEntity.getId();
                    tvType.setText(sortEntity.getName());
                    break;
                case 257:
                    //规格
                    List<SpecListBeanEntity> specEntityList = (List<SpecListBeanEntity>) data.getSerializableExtra("specEntityList");
                    delSpecIdList = (List<String>) data.getSerializableExtra("delSpecIdList");
                    rvSpec.setVisibility(View.VISIBLE);
                    llManagerSpec.setVisibility(View.VISIBLE);
                    llSpec.setVisibility(View.GONE);
                    tvAddSpec.setVisibility(View.GONE);
                    productSpecAdapter.setList(specEntityList);
                    break;
                case 258:
                    //属性
                    List<AttrListBeanEntity> attributeEntityList = (List<AttrListBeanEntity>) data.getSerializableExtra("attributeEntityList");
                    delAttrIdList = (List<String>) data.getSerializableExtra("delAttrIdList");
                    delAttrItemIdList = (List<String>) data.getSerializableExtra("delAttrItemIdList");
                    productAttributeAdapter.setList(attributeEntityList);
                    llManagerAttribute.setVisibility(View.VISIBLE);
                    tvAddAttribute.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_edit_product;
    }

    /**
     * Unused callbacks of ProductView, left empty on this screen.
     */
    @Override
    public void productSortById(String response) {
    }

    @Override
    public void productDel() {
    }

    @Override
    public void productChangeById() {
    }

    @Override
    public void productManagerByTypeList(List<ProductManageByTypeEntity> productManageByTypeEntities) {
    }

    /**
     * Called after a successful add or edit. The toast text depends on the mode, then the screen
     * reports RESULT_OK to its caller and closes.
     */
    @Override
    public void productAddEdit(String data) {
        if (goodsItem != null) {
            ToastUtils.show("商品编辑成功");
        } else {
            ToastUtils.show("商品添加成功");
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void productAttrList(List<AttrListBeanEntity> attrListBeanEntities) {
        // Only a non-empty list switches to the attribute list view; otherwise the add link stays
        // visible.
        if (attrListBeanEntities != null && attrListBeanEntities.size() > 0) {
            llManagerAttribute.setVisibility(View.VISIBLE);
            tvAddAttribute.setVisibility(View.GONE);
            productAttributeAdapter.setList(attrListBeanEntities);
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
}
