package com.edu.xfx.merchant.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Describe: 输入框
 * A plain EditText for the app's forms; hint, input type and length come from the layout.
 */
public class XfxEditText extends AppCompatEditText {

    public XfxEditText(Context context) {
        super(context);
    }

    public XfxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XfxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
