/*
 * Shows a swipeable gallery of the FileListEntity images passed in the intent, opening at
 * "currentPosition", with a counter of the form page/total. onPageSelected keeps currentPosition
 * and the counter in step with the visible page. Saving loads the image at currentPosition as a
 * Bitmap through Glide and hands it to XfxImageUtils. Tapping the pager closes the screen.
 */
package com.edu.xfx.merchant.ui.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.ImagePageAdapter;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.FileListEntity;
import com.edu.xfx.merchant.utils.XfxImageUtils;
import com.hjq.toast.ToastUtils;
import com.leaf.library.StatusBarUtil;

import java.util.List;

/**
 * 图片预览页面
 */
public class PreviewPicActivity extends BaseActivity {
    @BindView(R.id.pv_pic_preview)
    ViewPager mViewPager;
    @BindView(R.id.tv_current_page)
    TextView tvCurrentPage;

    private List<FileListEntity> fileListEntityList;
    private ImagePageAdapter adapter;
    private int currentPosition;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_preview_pic;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.color000000));
        StatusBarUtil.setLightMode(this);
        // The "fileListEntityList" extra must be present, because its size is read below without a
        // null check.
        fileListEntityList=(List<FileListEntity>)getIntent().getSerializableExtra("fileListEntityList");
        currentPosition=getIntent().getIntExtra("currentPosition",0);
        adapter = new ImagePageAdapter(fileListEntityList, this);
        mViewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so the screen opens directly on the chosen
        // image.
        mViewPager.setCurrentItem(currentPosition,false);
        // With one image or none, the counter is hidden but its text is still set, for example to
        // "1/1".
        if (fileListEntityList.size()<=1){
            tvCurrentPage.setVisibility(View.INVISIBLE);
        }
        // Positions are 0-based: opening at position 2 of 5 images shows "3/5".
        tvCurrentPage.setText((currentPosition+1)+"/"+fileListEntityList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition=position;
                tvCurrentPage.setText((currentPosition+1)+"/"+fileListEntityList.size());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.pv_pic_preview, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pv_pic_preview:
                finish();
                break;
            case R.id.tv_save:
                dialogLoading();
                // Uses the position tracked by onPageSelected, so the saved image is the one on
                // screen. The loading dialog is dismissed on both success and failure.
                Glide.with(this).asBitmap().load(fileListEntityList.get(currentPosition).getFileUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        dialogDismiss();
                        XfxImageUtils.saveBitmap(PreviewPicActivity.this, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dialogDismiss();
                        ToastUtils.show("保存失败");
                    }
                });

                break;
        }
    }
}
