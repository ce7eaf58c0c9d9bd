/*
 * Saves a bitmap as a full-quality JPEG in a folder on shared external storage, makes the folder
 * if needed, and announces the file to the media scanner, with a toast for success or failure.
 */
package com.edu.xfx.merchant.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Describe: 图片保存
 */
public class XfxImageUtils {

    /**
     * 保存图片到相册: writes a JPEG to /eduXfxMerchant on external storage and tells the media
     * scanner, so the gallery shows it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/eduXfxMerchant");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp in the name keeps repeated saves apart, e.g. a time of 1234
        // gives xfxMerchant1234.jpg.
        File file = new File(dir, "xfxMerchant" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is flushed and closed before the scan broadcast, so the scanner reads a
            // complete file.
            fos.flush();
            fos.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            ToastUtils.show("保存成功");
        } catch (Exception e) {
            ToastUtils.show("保存失败");
        }
    }
}
