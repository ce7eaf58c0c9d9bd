/*
 * A centred popup that asks a second time after the agreements were refused. It shows a fixed
 * title, message and two buttons, and reports the user's choice to the OnAgreementConfirm listener
 * given to setOnAgreementConfirm.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.edu.xfx.merchant.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 拒绝协议后的再次确认弹窗
 */
public class XfxPopConfirmAgain extends BasePopupWindow {

    /**
     * Null until setOnAgreementConfirm is called; while it is null, both buttons only close the
     * popup.
     */
    private OnAgreementConfirm onAgreementConfirm;

    public void setOnAgreementConfirm(OnAgreementConfirm onAgreementConfirm) {
        this.onAgreementConfirm = onAgreementConfirm;
    }

    public interface OnAgreementConfirm {
        void onAgreementRefused();

        void onAgreementConfirmed();
    }

    /**
     * initView has to run after setContentView, because it looks up the views of
     * pop_confirm_again.
     */
    public XfxPopConfirmAgain(Context context) {
        super(context);
        setContentView(R.layout.pop_confirm_again);
        setPopupGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvNo = findViewById(R.id.tv_no);
        TextView tvYes = findViewById(R.id.tv_yes);

        tvTitle.setText("温馨提示");
        tvMessage.setText("您需要同意《用户协议》和《隐私协议》才能继续使用本应用。若您不同意，很遗憾我们将无法为您提供服务。");
        tvNo.setText("不同意并退出");
        tvYes.setText("同意并继续");

        // Both buttons dismiss first and then notify, like the agreement dialog.
        tvNo.setOnClickListener(view -> {
            dismiss();
            if (onAgreementConfirm != null) onAgreementConfirm.onAgreementRefused();
        });

        tvYes.setOnClickListener(view -> {
            dismiss();
            if (onAgreementConfirm != null) onAgreementConfirm.onAgreementConfirmed();
        });
    }
}
