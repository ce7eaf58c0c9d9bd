/*
 * Collects feedback text, a phone number and up to three images, then submits them through
 * FeedBackPresenter. Picked images live in AddImageAdapter. On submit, each image is uploaded on
 * an IO thread, and the returned object keys become FileListEntity entries before the form is
 * sent. Without images the form is sent at once. feedBackAdd handles success by showing a toast
 * and closing the screen, and the upload subscription is held in uploadDisposable so onDestroy can
 * cancel it.
 */
package com.edu.xfx.merchant.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.AddImageAdapter;
import com.edu.xfx.merchant.api.presenter.FeedBackPresenter;
import com.edu.xfx.merchant.api.views.FeedBackView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.utils.XfxCompressEngine;
import com.edu.xfx.merchant.utils.XfxGlideEngine;
import com.edu.xfx.merchant.utils.XfxOssFileUploadUtil;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxFullyGridLayoutManager;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements FeedBackView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sure)
    SuperTextView tvSure;

    private FeedBackPresenter feedBackPresenter;
    private AddImageAdapter addImageAdapter;
    /** The image upload, disposed when the screen is destroyed. */
    private Disposable uploadDisposable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("意见反馈");
        // Four columns, with 8dp spacing between image tiles.
        XfxFullyGridLayoutManager manager = new XfxFullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new GridSpacingItemDecoration(4, XfxPhoneUtils.dip2px(this, 8), false));
        addImageAdapter = new AddImageAdapter(this, new AddImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                //图片选择
                PictureSelector.create(FeedBackActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .isWithSelectVideoImage(false)
                        .setMaxSelectNum(3)
                        .setCompressEngine(new XfxCompressEngine())
                        .setSelectedData(addImageAdapter.getData())
                        .setImageEngine(XfxGlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The picker was given the current list as its selection, so its
                                // result replaces the adapter's list wholesale, including images
                                // the user deselected.
                                addImageAdapter.setList(result);
                                addImageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });


            }
        });
        // Matches setMaxSelectNum(3) in the picker, so both use the same limit of three.
        addImageAdapter.setSelectMax(3);
        rv.setAdapter(addImageAdapter);
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters remaining out of 100. Typing 30 characters shows "70/100";
                // an empty field shows "100/100".
                if (checkIsNotNull(s.toString())) {
                    tvInputNum.setText((100 - s.toString().length()) + "/100");
                } else {
                    tvInputNum.setText("100/100");
                }
            }
        });

    }

    @Override
    protected void initData() {
        feedBackPresenter = new FeedBackPresenter(this, this);
    }

    @Override
    public void feedBackAdd(Object tList) {
        ToastUtils.show("反馈成功，我们审核确认后会与你联系");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first upload starts. Disposing stops pending uploads so their results do
        // not reach a destroyed activity.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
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
    public void showToast(String message) {
        ToastUtils.show(message);
    }


    @OnClick(R.id.tv_sure)
    public void onClick() {
        String des = etDes.getText().toString();
        String phone = etPhone.getText().toString();
        // Both fields must pass checkIsNotNull before the dialog is shown or any upload begins.
        if (!checkIsNotNull(des)) {
            ToastUtils.show("请输入反馈意见");
            return;
        }
        if (!checkIsNotNull(phone)) {
            ToastUtils.show("请输入是手机号码");
            return;
        }
        // The dialog stays up through the upload; both the success and the error branch of the
        // upload dismiss it.
        loadingDialog.show();
        if (addImageAdapter.getData() == null || addImageAdapter.getData().size() == 0) {
            commit(des, phone,null);
        }else {
            List<FileListEntity> fileListEntityList=new ArrayList<>();
            // The adapter's list is copied into an array so each image becomes one item. map
            // uploads each image synchronously on the IO thread, using the compressed file when
            // there is one and the real path otherwise. toList waits for every upload to finish
            // and then emits once on the main thread. If any upload throws, the error branch runs
            // instead and nothing is submitted.
            uploadDisposable = Flowable.fromArray(addImageAdapter.getData().toArray(new LocalMedia[addImageAdapter.getData().size()]))
                    .subscribeOn(Schedulers.io())
                    .map(media -> XfxOssFileUploadUtil.uploadSync(this, media.isCompressed() ? media.getCompressPath() : media.getRealPath(), XfxOssFileUploadUtil.NameSpace.FEEDBACK))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // Each object key becomes one entry with the key as its name and the key
                        // prefixed with "oss/xfx-merchant/" as its path; for example, key "a.jpg"
                        // gives path "oss/xfx-merchant/a.jpg".
                        for (int i = 0; i < list.size(); i++) {
                            String objectKey = list.get(i).getObjectKey();
                            FileListEntity fileListEntity=new FileListEntity();
                            fileListEntity.setFilePath("oss/xfx-merchant/" + objectKey);
                            fileListEntity.setName(objectKey);
                            fileListEntityList.add(fileListEntity);
                        }
                        // Submits only when there is one entry for each image currently in the
                        // adapter.
                        if (fileListEntityList.size() == addImageAdapter.getData().size()) {
                            loadingDialog.dismiss();
                            commit(des, phone,fileListEntityList);
                        }
                    },e->{
                        // Shows the exception text and dismisses the dialog; the form is not
                        // submitted.
                        ToastUtils.show(e.toString());
                        loadingDialog.dismiss();
                    });
        }
    }

    // Without images the request carries no "fileList" entry
    private void commit(String des,String phone,List<FileListEntity> fileListEntityList){
        // The LinkedHashMap keeps phone, remarks and then fileList in insertion order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("remarks", des);
        if (fileListEntityList != null) {
            map.put("fileList", fileListEntityList);
        }
        feedBackPresenter.getFeedBackAddApi(this, map);
    }
}
