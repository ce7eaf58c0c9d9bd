/*
 * A centred popup asking the user to accept two agreements. The message comes from a string
 * resource in which the first and second 《…》 pairs are made clickable through XfxMyClickableSpan,
 * with 1 and 2 passed to tell the two apart. Each button first dismisses the popup and then
 * notifies the listener, if one is set.
 */
package com.edu.xfx.merchant.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxMyClickableSpan;

import razerdp.basepopup.BasePopupWindow;

/**
 * Describe: 同意协议弹窗
 */
public class XfxPopAgreementDialog extends BasePopupWindow {

    private OnItemClicked onItemClicked;

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    private Context mContext;

    public interface OnItemClicked {
        void onCancelClicked();
        void onSureClicked();
    }

    public XfxPopAgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.pop_agreement_dialog);
        mContext=context;
        setPopupGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        TextView tvNo = findViewById(R.id.tv_no);
        TextView tvYes = findViewById(R.id.tv_yes);

        try {
            String  showText = mContext.getResources().getString(R.string.confirm_agreement);
            // Example: for "Read 《A》 and 《B》", index1=5 and index2=7. index3 searches from 7 and
            // finds 13, and index4 is 15. The spans then cover [5,8) and [13,16), brackets
            // included.
            int index1 = showText.indexOf("《");
            int index2 = showText.indexOf("》");
            int index3 = showText.indexOf("《",index2);
            int index4 = showText.indexOf("》",index3);
            SpannableString ss = new SpannableString(showText);
            // If a bracket is absent, indexOf returns -1 and setSpan throws. The catch below then
            // leaves the message as laid out, and the buttons are still wired.
            ss.setSpan(new XfxMyClickableSpan(mContext,1,false), index1, index2+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new XfxMyClickableSpan(mContext, 2,false), index3, index4+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMessage.setText(ss);
            // Alpha 00 makes the tap highlight fully transparent, so a tapped link gets no
            // coloured background.
            tvMessage.setHighlightColor(Color.parseColor("#00FFFFFF"));
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
        }
        tvNo.setOnClickListener(view -> {
            dismiss();
            if (onItemClicked!=null) onItemClicked.onCancelClicked();
        });

        tvYes.setOnClickListener(view -> {
            dismiss();
            if (onItemClicked!=null) onItemClicked.onSureClicked();
        });
    }

}
