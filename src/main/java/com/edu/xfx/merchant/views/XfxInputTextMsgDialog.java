/*
 * A bottom-anchored reply dialog. The send button and the keyboard's send action both go through
 * send, which rejects blank text, clears the box, passes the text to the listener and closes the
 * dialog. Every close, whether by sending, back or an outside tap, hides the keyboard and then
 * calls the listener's dismiss.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.hjq.toast.ToastUtils;

/**
 * Describe: 底部输入框弹窗(回复评价)
 * The send button or the keyboard's send key passes the trimmed text to onTextSend; empty text
 * only shows a toast.
 */
public class XfxInputTextMsgDialog extends AppCompatDialog {

    private Context mContext;

    private EditText etInputMessage;

    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    public XfxInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
        setLayout();
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        etInputMessage = findViewById(R.id.et_input_message);
        TextView tvSend = findViewById(R.id.tv_send);

        tvSend.setOnClickListener(view -> send());
        etInputMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled here; returning false for the others lets the
                // editor apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    private void send() {
        // After trimming, checkIsNotNull also rejects the exact text null, so that reply cannot be
        // sent.
        String msg = etInputMessage.getText().toString().trim();
        if (!XfxPhoneUtils.checkIsNotNull(msg)) {
            ToastUtils.show("请输入回复内容");
            return;
        }
        // The box is cleared before the listener runs, so the dialog is empty the next time it is
        // shown.
        etInputMessage.setText("");
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // The check keeps a dialog that is already closed from running the close steps and the
        // listener's dismiss a second time.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Full width at the bottom of the screen, with the keyboard shown and the window pushed up
     * above it.
     */
    private void setLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setHint(String hint) {
        etInputMessage.setHint(hint);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the input still has its window token; after
        // super.dismiss the view is detached and the call would have no window to act on.
        XfxPhoneUtils.hideSoftKeyBoard(mContext, etInputMessage);
        super.dismiss();
        if (mOnTextSendListener != null) {
            // The listener hears about every close, including a cancel by back or an outside tap,
            // after the dialog is gone.
            mOnTextSendListener.dismiss();
        }
    }
}
