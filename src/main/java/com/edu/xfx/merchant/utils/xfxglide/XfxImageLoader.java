/*
 * Sends image loads through Glide with shared defaults: each call loads a URL into an ImageView
 * and shows a placeholder while loading and the same image on failure. Context calls bind the
 * request to that context's lifecycle, and the fragment call binds it to the fragment's. The round
 * variants center-crop before rounding the corners, and two variants let the caller turn off the
 * memory and disk caches.
 */
package com.edu.xfx.merchant.utils.xfxglide;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

/**
 * Describe: Glide图片加载
 */
public class XfxImageLoader {

    private static XfxImageLoader instance;

    private XfxImageLoader() {
    }

    /**
     * The object holds no state, so every caller can share the one instance.
     */
    public static XfxImageLoader getInstance() {
        if (instance == null) {
            synchronized (XfxImageLoader.class) {
                if (instance == null) {
                    instance = new XfxImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片, with the default placeholder.
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        // Same request as the overload with an explicit placeholder, using the app's default
        // image.
        displayImage(context, url, imageView, R.mipmap.default_img_plachode);
    }

    /**
     * 加载图片, tied to the fragment's lifecycle.
     */
    public void displayImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment)
                .load(url)
                .placeholder(R.mipmap.default_img_plachode)
                .error(R.mipmap.default_img_plachode)
                .into(imageView);
    }

    /**
     * 加载图片, placeHolder is shown while loading and on failure.
     */
    public void displayImage(Context context, String url, ImageView imageView, int placeHolder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    /**
     * 加载圆角图片; radius is in dp.
     */
    public void displayRoundImage(Context context, String url, ImageView imageView, int placeHolder, int radius) {
        // Both caches stay on.
        displayRoundImage(context, url, imageView, placeHolder, radius, false, false);
    }

    /**
     * 加载圆角图片; radius is in dp. The two flags skip the memory cache and the disk cache.
     */
    public void displayRoundImage(Context context, String url, ImageView imageView, int placeHolder, int radius, boolean skipMemoryCache, boolean skipDiskCache) {
        // AUTOMATIC is Glide's normal disk strategy, so false keeps the usual caching while true
        // stores nothing on disk.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, XfxPhoneUtils.dip2px(context, radius))))
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    /**
     * 加载图片; the two flags skip the memory cache and the disk cache.
     */
    public void disPlayImageSkipMemoryCache(Context context, String url, ImageView imageView, boolean skipMemoryCache, boolean skipDiskCache) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.default_img_plachode)
                .error(R.mipmap.default_img_plachode)
                .into(imageView);
    }
}
