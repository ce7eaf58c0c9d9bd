/*
 * Watches a group of edit texts and recolours one button: theme colour once every field has text,
 * grey otherwise. SetMonitorEditText stores the fields and the button and attaches a single shared
 * TextWatcher. After each edit the watcher checks every field again.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

/**
 * Describe: 监听多个输入框, 全部填写后按钮变为主题色
 * The button is recoloured on every change of any watched field; the caller sets the starting
 * colour itself.
 */
public class XfxSomeEditText {

    private EditText[] editTexts;

    private SuperTextView button;

    private Context mContext;

    public XfxSomeEditText() {
    }

    /**
     * Must be called before any watched field changes, because the watcher reads mContext, button
     * and editTexts and would fail on nulls otherwise.
     */
    public void SetMonitorEditText(Context context, SuperTextView button, EditText... editTexts) {
        this.mContext = context;
        this.button = button;
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isAllFilled()) {
                button.setSolid(mContext.getResources().getColor(R.color.appThemeColor));
            } else {
                button.setSolid(mContext.getResources().getColor(R.color.colorD5D5D5));
            }
        }
    };

    /**
     * A field counts as filled when its text passes XfxPhoneUtils.checkIsNotNull; with no fields
     * given the loop never runs and the result is true.
     */
    private boolean isAllFilled() {
        for (EditText editText : editTexts) {
            if (!XfxPhoneUtils.checkIsNotNull(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }
}
