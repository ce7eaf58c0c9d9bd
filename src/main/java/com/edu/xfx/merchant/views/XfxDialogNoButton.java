/*
 * Shows a centred popup with a title and a message and no buttons. The constructor sets the
 * layout, stores both strings and then lets initView copy them into the layout's two text views.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.edu.xfx.merchant.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 模态对话框-----没有确定和取消按钮
 */

public class XfxDialogNoButton extends BasePopupWindow {

    private String title;
    private String message;

    public XfxDialogNoButton(Context context,String title,String message) {
        super(context);
        // The content view must be set before initView runs, because findViewById looks only
        // inside this inflated layout.
        setContentView(R.layout.pop_dialog_no_button);
        setPopupGravity(Gravity.CENTER_HORIZONTAL);
        this.title = title;
        this.message = message;
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);

        tvTitle.setText(title);
        tvMessage.setText(message);

    }
}
