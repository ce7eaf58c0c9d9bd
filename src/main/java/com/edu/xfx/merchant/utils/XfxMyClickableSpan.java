/*
 * A clickable text span for agreement links: it draws in the app theme colour, with an optional
 * underline, and when tapped opens the in-app web view with a title and page address chosen by
 * type.
 */
package com.edu.xfx.merchant.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.ui.login.WebViewActivity;

/**
 * Describe: 协议文字点击
 * type 1 opens the user agreement, type 2 the privacy policy. isUnderline draws the underline.
 */
public class XfxMyClickableSpan extends ClickableSpan {

    private Context context;
    private int type;
    private boolean isUnderline;

    public XfxMyClickableSpan(Context context, int type, boolean isUnderline) {
        // The context is kept for the span's whole life and is used both for the colour and for
        // starting the web view.
        this.context = context;
        this.type = type;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline first; the two lines after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.appThemeColor));
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Any type other than 1, not only 2, opens the privacy page.
        if (type == 1) {
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "https://www.appsite.example/agreement/member.html");
        } else {
            intent.putExtra("title", "隐私协议");
            intent.putExtra("url", "https://www.appsite.example/agreement/merchantPrivacy.html");
        }
        context.startActivity(intent);
    }
}
