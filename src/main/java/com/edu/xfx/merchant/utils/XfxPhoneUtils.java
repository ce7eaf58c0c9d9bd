package com.edu.xfx.merchant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.edu.xfx.merchant.views.XfxPopCommonDialog;

import java.util.regex.Pattern;

/**
 * Describe: 常用工具类
 */
public class XfxPhoneUtils {

    /**
     * False for null, empty or blank text and for the literal "null".
     */
    public static boolean checkIsNotNull(String str) {
        return str != null && str.trim().length() > 0 && !"null".equals(str);
    }

    /**
     * 手机号验证: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        if (!checkIsNotNull(mobiles)) {
            return false;
        }
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 拨打电话: asks first, then opens the dialer with the number filled in (no call permission is
     * needed for that).
     */
    public static void callPhone(Context context, String phone, String content) {
        XfxPopCommonDialog dialog = new XfxPopCommonDialog(context, content);
        dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onSureClicked() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True while an activity named className is still open in this app, i.e. the current screen
     * can simply finish to get back to it.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || !checkIsNotNull(className)) {
            return false;
        }
        return XfxActivityHelper.getInstance().hasActivity(className);
    }

    public static boolean isOPPO() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVIVO() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
