/*
 * A stepper that moves a discount value in steps of 0.5, kept between 1 and the cap mMaxCount of
 * 9.5 and starting at 9.0. ButterKnife binds the inflated layout's number text and the add and
 * subtract buttons to onClick. onClick changes mGoodsNumber and then calls updateGoodsNumber,
 * which redraws the text and passes the value to the listener. setGoodsNumber takes a value from
 * outside and goes through the same refresh without any range check.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.hjq.toast.ToastUtils;

/**
 * Describe: 梯度数量加减的view
 */

public class XfxDiscountNumCounterView extends FrameLayout {
    /**
     * The starting value; the text view shows it only once updateGoodsNumber runs.
     */
    public float mGoodsNumber = 9.0f;
    /**
     * Upper bound checked by addNumber; subNumber uses its own fixed floor of 1.
     */
    public float mMaxCount = 9.5f;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private XfxDiscountNumCounterView.UpdateGoodsNumberListener mUpdateGoodsNumberListener;

    public interface UpdateGoodsNumberListener {
        void updateGoodsNumber(float goodsNumber);
    }

    public XfxDiscountNumCounterView(Context context) {
        this(context, null);
    }

    public XfxDiscountNumCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfxDiscountNumCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 初始化UI
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.discount_number_view, this, false);
        // The inflated child is passed as the binding source, so the generated binding finds
        // tv_number, tv_add and rl_sub inside it. addView then attaches it.
        ButterKnife.bind(this, view);
        addView(view);


    }

    @OnClick({R.id.tv_add, R.id.rl_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sub:
                subNumber();
                break;
            case R.id.tv_add:
                addNumber();
                break;
        }
        // Runs after either branch, so the text and the listener are refreshed even when the value
        // did not change.
        updateGoodsNumber();

    }

    /**
     * 更新数量
     */
    public void updateGoodsNumber() {
        tvNumber.setText(String.valueOf(mGoodsNumber));
        if (mUpdateGoodsNumberListener != null) {
            mUpdateGoodsNumberListener.updateGoodsNumber(mGoodsNumber);
        }
    }

    /**
     * 添加梯度
     */
    public void addNumber() {
        // Trace: 9.0 < 9.5 gives 9.5. On the next tap 9.5 is not below the cap, and 9.5 - 9.5 == 0
        // shows the toast. A value above the cap from setGoodsNumber, such as 10, neither changes
        // nor toasts.
        if (mGoodsNumber < mMaxCount) {
            mGoodsNumber = mGoodsNumber+0.5f;
        } else if (mGoodsNumber-9.5f==0) {
            ToastUtils.show("已是最低折扣");
        }
    }

    /**
     * 减少梯度
     */
    public void subNumber() {
        // Halves are exact in float, so these comparisons hold. 1.5 falls to the last branch and
        // gives 1.0. 1.0 gives 0.5 < 1, which clamps to 1 with a toast. 0.5 hits the first branch
        // and becomes 1 silently.
        if (mGoodsNumber - 0.5f == 0) {
            mGoodsNumber = 1;
        } else if (mGoodsNumber - 0.5f<1){
            mGoodsNumber = 1;
            ToastUtils.show("已是最大折扣");
        } else {
            mGoodsNumber = mGoodsNumber - 0.5f;
        }
    }

    public float getGoodsNumber() {
        return mGoodsNumber;
    }

    /**
     * The value is stored as given, with no clamping, and the display and listener are then
     * refreshed.
     */
    public void setGoodsNumber(float mGoodsNumber) {
        this.mGoodsNumber = mGoodsNumber;
        updateGoodsNumber();
    }

    /**
     * 设置更新商品数量监听器
     */
    public void setUpdateGoodsNumberListener(XfxDiscountNumCounterView.UpdateGoodsNumberListener listener) {
        this.mUpdateGoodsNumberListener = listener;
    }

}
