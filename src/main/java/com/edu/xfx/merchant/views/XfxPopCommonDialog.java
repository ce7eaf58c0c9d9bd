/*
 * A centred confirm popup with a message and two buttons. The shorter constructor leaves the
 * button labels as laid out. initView replaces the message and each label only when
 * XfxPhoneUtils.checkIsNotNull accepts it. Each button notifies the listener and then dismisses,
 * both inside the null check. With no listener set, taps do nothing and the popup stays open.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 模态对话框-----没有标题
 */

public class XfxPopCommonDialog extends BasePopupWindow {

    private String message;

    private String strNo;

    private String strYes;

    private Context mContext;

    private OnItemClicked onItemClicked;

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    public interface OnItemClicked {
        void onCancelClicked();

        void onSureClicked();
    }

    public XfxPopCommonDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.pop_common_dialog);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        this.message = message;
        initView();
    }

    public XfxPopCommonDialog(Context context, String message, String strNo, String strYes) {
        super(context);
        setContentView(R.layout.pop_common_dialog);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        this.message = message;
        this.strNo = strNo;
        this.strYes = strYes;
        initView();
    }

    private void initView() {
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvNo = findViewById(R.id.tv_no);
        TextView tvYes = findViewById(R.id.tv_yes);

        if (XfxPhoneUtils.checkIsNotNull(message)) tvMessage.setText(message);
        // "" + strNo passes a String built by concatenation to setText.
        if (XfxPhoneUtils.checkIsNotNull(strNo)) tvNo.setText("" + strNo);
        if (XfxPhoneUtils.checkIsNotNull(strYes)) tvYes.setText("" + strYes);


        tvNo.setOnClickListener(view -> {
            if (onItemClicked != null) {
                onItemClicked.onCancelClicked();
                dismiss();
            }
        });

        tvYes.setOnClickListener(view -> {
            // The callback runs before dismiss, so the popup is still showing while the listener
            // handles the confirm.
            if (onItemClicked != null) {
                onItemClicked.onSureClicked();
                dismiss();
            }
        });
    }
}
