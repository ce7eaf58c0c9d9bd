/*
 * An edit text that treats two actions as a search: a tap released over the search icon at its
 * right edge, and the keyboard's search action. Every constructor calls init, which draws the
 * icon. onTouchEvent compares the tap position with the icon's width, and onEditorAction catches
 * the keyboard key; both notify the same single listener.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Describe: 搜索输入框
 * A search icon sits at the right end. Tapping it, or the keyboard's search key, calls the
 * OnSearchClickListener; the text itself is read by the caller.
 */
public class XfxSearchEditText extends AppCompatEditText {

    private OnSearchClickListener mOnSearchClickListener;

    public interface OnSearchClickListener {
        void onSearchClick(View v);
    }

    public XfxSearchEditText(Context context) {
        super(context);
        init();
    }

    public XfxSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XfxSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon is 1.5 times the text size, so 16 px text gives a 24 px square.
        // setCompoundDrawables uses the bounds as they are, which is why they are set first.
        Drawable searchIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_search);
        if (searchIcon != null) {
            int size = (int) (getTextSize() * 1.5f);
            searchIcon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, null, searchIcon, null);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.mOnSearchClickListener = onSearchClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, the one init placed.
        Drawable searchIcon = getCompoundDrawables()[2];
        // A tap that ends on the icon counts as a search; other taps only place the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && searchIcon != null
                && event.getX() >= getWidth() - getPaddingRight() - searchIcon.getBounds().width()) {
            if (mOnSearchClickListener != null) {
                mOnSearchClickListener.onSearchClick(this);
            }
            // The release over the icon is consumed even when no listener is set, so the default
            // handling that would move the cursor is skipped for it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Only the search action is intercepted, and only when a listener exists; any other
        // action, or a search with no listener, falls through to the default handling.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && mOnSearchClickListener != null) {
            mOnSearchClickListener.onSearchClick(this);
            return;
        }
        super.onEditorAction(actionCode);
    }
}
