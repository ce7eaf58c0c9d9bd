/*
 * Debug logging helpers that write to Android's log, either under a fixed tag or under one the
 * caller gives.
 */
package com.edu.xfx.merchant.utils;

import android.util.Log;

/**
 * Describe: 日志
 */
public class XfxLog {

    private static final String TAG = "XfxLog";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
