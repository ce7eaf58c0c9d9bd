/*
 * A ViewPager whose swiping can be switched off: while isCanScroll is false, which is its starting
 * value, both touch hooks return false without reaching ViewPager's own handling, so pages change
 * only from code until setScanScroll(true) is called.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Describe: 自定义ViewPager处理滑动冲突
 */

public class XfxCustomViewPager extends ViewPager {
    /**
     * 默认不允许滑动
     */
    private boolean isCanScroll=false;

    public XfxCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public XfxCustomViewPager(Context context) {
        super(context);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with scrolling off the ViewPager never sees the event and
        // starts no drag.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
