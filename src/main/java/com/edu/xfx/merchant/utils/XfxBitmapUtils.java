package com.edu.xfx.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * Describe: 图片缩放
 */
public class XfxBitmapUtils {

    /**
     * Scales the bitmap down until its PNG size is at most about 120 KB (the WeChat thumbnail
     * limit is 128 KB). A small bitmap comes back unchanged.
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        double maxSize = 120.00;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        double size = baos.toByteArray().length / 1024.0;
        if (size > maxSize) {
            // The byte size goes with the area, so each side shrinks by the square root.
            double scale = Math.sqrt(size / maxSize);
            bitmap = zoomImage(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale);
        }
        return bitmap;
    }

    private static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }
}
