/*
 * A bottom popup with two choices and a cancel button. The title and both item texts come from the
 * constructor, and the listener given to setOnItemClicked hears which item was tapped; cancel only
 * dismisses.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 底部选择弹窗(两个选项)
 * item1 calls myImage(), item2 calls recommendImg(). Without texts it offers 本地图片 / 图片库.
 */
public class XfxPopSelectImgDialog extends BasePopupWindow {

    /**
     * May stay null; a tap on either item then just closes the popup.
     */
    private OnItemClicked onItemClicked;

    private String title;

    private String item1;

    private String item2;

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    public interface OnItemClicked {
        void myImage();

        void recommendImg();
    }

    /**
     * Passes the default title and item texts to the four-argument constructor.
     */
    public XfxPopSelectImgDialog(Context context) {
        this(context, "选择图片", "本地图片", "图片库");
    }

    public XfxPopSelectImgDialog(Context context, String title, String item1, String item2) {
        super(context);
        setContentView(R.layout.pop_select_img_dialog);
        setPopupGravity(Gravity.BOTTOM);
        this.title = title;
        this.item1 = item1;
        this.item2 = item2;
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvItem1 = findViewById(R.id.tv_item1);
        TextView tvItem2 = findViewById(R.id.tv_item2);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // A text that fails XfxPhoneUtils.checkIsNotNull is not set, so the view keeps whatever
        // text the layout already gives it.
        if (XfxPhoneUtils.checkIsNotNull(title)) tvTitle.setText(title);
        if (XfxPhoneUtils.checkIsNotNull(item1)) tvItem1.setText(item1);
        if (XfxPhoneUtils.checkIsNotNull(item2)) tvItem2.setText(item2);

        // Each item closes the popup before the callback runs.
        tvItem1.setOnClickListener(view -> {
            dismiss();
            if (onItemClicked != null) onItemClicked.myImage();
        });

        tvItem2.setOnClickListener(view -> {
            dismiss();
            if (onItemClicked != null) onItemClicked.recommendImg();
        });

        // Cancel calls no listener method, so the caller cannot tell a cancel from the user
        // closing the popup some other way.
        tvCancel.setOnClickListener(view -> dismiss());
    }
}
