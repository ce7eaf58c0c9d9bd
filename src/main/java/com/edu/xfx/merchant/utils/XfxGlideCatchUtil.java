/*
 * Works with the app's cache directory and Glide's disk cache: it finds or creates cache folders,
 * measures folder size, formats byte counts for display and clears Glide's disk cache.
 * getInternalCacheDirectory saves the application context that clearCacheDiskSelf needs. So
 * clearing returns false until a cache directory has been requested at least once. The size
 * methods are instance methods reached through getInstance(), and they do not touch that shared
 * context.
 */
package com.edu.xfx.merchant.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Describe: Glide缓存大小与清理
 */
public class XfxGlideCatchUtil {

    private static XfxGlideCatchUtil instance;

    /**
     * Application context, kept by getInternalCacheDirectory() for clearCacheDiskSelf(), which
     * takes no context.
     */
    private static Context appContext;

    public static XfxGlideCatchUtil getInstance() {
        if (instance == null) {
            synchronized (XfxGlideCatchUtil.class) {
                if (instance == null) {
                    instance = new XfxGlideCatchUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取内部缓存目录; type null gives the cache directory itself, otherwise a sub-directory of
     * it.
     */
    public static File getInternalCacheDirectory(Context context, String type) {
        // The application context is stored instead of the given one, so an Activity is not kept
        // alive by this static field.
        appContext = context.getApplicationContext();
        File appCacheDir;
        if (type == null || type.length() == 0) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getCacheDir(), type);
        }
        // Failure to create the directory is only logged, and the File is still returned.
        if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
            XfxLog.d("getInternalCacheDirectory fail ,the reason is make directory fail !");
        }
        return appCacheDir;
    }

    /**
     * 清除图片磁盘缓存; blocks, so call it off the main thread.
     */
    public static boolean clearCacheDiskSelf() {
        if (appContext == null) {
            return false;
        }
        try {
            // Glide rejects clearDiskCache on the main thread by throwing. That exception, like
            // any other, is turned into false here.
            Glide.get(appContext).clearDiskCache();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取文件夹大小(字节)
     */
    public long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable directory, so such an input
        // counts as 0 bytes. Sub-directories are added up recursively.
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size = size + getFolderSize(child);
                } else {
                    size = size + child.length();
                }
            }
        }
        return size;
    }

    /**
     * 格式化大小, e.g. 1536 gives "1.5KB".
     */
    public String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the shortest decimal form, so rounding acts on 1.5 rather than
            // on its binary expansion. For example, 3,145,728 bytes gives "3.0MB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
