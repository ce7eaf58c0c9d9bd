/*
 * A centred popup that asks for one line of text and hands it back through
 * OnItemClicked.onSureClicked. initView sets the title; for type 0 it also uses des as the hint
 * and limits input to 10 characters. It then focuses the field and opens the keyboard after a
 * short delay. The Done key and the confirm button apply the same check: blank input toasts title
 * + des and keeps the popup open. Otherwise the keyboard is hidden, the popup is dismissed and the
 * callback receives the text. The close icon dismisses without a callback.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.hjq.toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 模态对话框
 */

public class XfxPopAddCustomerAttribute extends BasePopupWindow {

    private OnItemClicked onItemClicked;

    private Context mContext;

    /**
     * Only 0 gets special setup in initView; any other value leaves the field as the layout
     * defines it.
     */
    private int type = 0;//0 添加客户属性

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    public interface OnItemClicked {
        void onSureClicked(String content);
    }

    public XfxPopAddCustomerAttribute(Context context, String title, String des, int type) {
        super(context);
        setContentView(R.layout.pop_add_customer_attribute);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        this.type = type;
        initView(title, des);
    }

    private void initView(String title, String des) {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView imgClose = findViewById(R.id.img_close);

        tvTitle.setText(title);

        final EditText etDes = findViewById(R.id.et_des);
        if (type == 0) {
            etDes.setHint(des);
            etDes.setInputType(InputType.TYPE_CLASS_TEXT);
            // LengthFilter counts characters, so typing past 10 is refused and longer pasted text
            // is cut to 10.
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            etDes.setFilters(filters);
        }
        final SuperTextView tvSure = findViewById(R.id.tv_sure);

        // Handler() binds to the calling thread's looper, so the focus and keyboard request run
        // there about 300 ms after the constructor returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etDes.requestFocus();
                XfxPhoneUtils.showSoftKeyBoard(mContext,etDes);
            }

        }, 300);

        etDes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false, for blank input or any other action, leaves the event to the
                // editor's default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!XfxPhoneUtils.checkIsNotNull(etDes.getText().toString())) {
                        ToastUtils.show(title + des);
                        return handled;
                    }
                    XfxPhoneUtils.hideSoftKeyBoard(mContext,etDes);
                    // The popup is dismissed before the callback, and the text is read from the
                    // EditText after that.
                    dismiss();
                    if (onItemClicked != null) {
                        onItemClicked.onSureClicked(etDes.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same blank check as the Done-key path, so both ways of confirming behave alike.
                if (!XfxPhoneUtils.checkIsNotNull(etDes.getText().toString())) {
                    ToastUtils.show(title + des);
                    return;
                }
                XfxPhoneUtils.hideSoftKeyBoard(mContext,etDes);
                dismiss();
                if (onItemClicked != null) {
                    onItemClicked.onSureClicked(etDes.getText().toString());
                }
            }
        });

    }
}
