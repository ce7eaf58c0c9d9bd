/*
 * Reports whether the user currently lets this app post notifications, through the support
 * library's compatibility check.
 */
package com.edu.xfx.merchant.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Describe: 权限判断
 */
public class XfxPermissionUtils {

    /**
     * 是否开启了通知权限
     */
    public static boolean isGrantedNotifyPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
