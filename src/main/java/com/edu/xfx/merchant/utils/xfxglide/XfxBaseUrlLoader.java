/*
 * Puts a String-to-stream loader at the front of Glide's registry; for any string that parses as
 * an http or https URL, it rebuilds the address on the base's scheme, host and port and hands the
 * fetch to the GlideUrl loader Glide already has.
 */
package com.edu.xfx.merchant.utils.xfxglide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.HttpUrl;

/**
 * Describe: 设置 xfx.api.base 时，Glide 加载的网络图片也改发到该地址（保留路径和参数），
 * as the EasyHttp interceptor in XfxApplication does for the api calls.
 */
public class XfxBaseUrlLoader implements ModelLoader<String, InputStream> {

    private final ModelLoader<GlideUrl, InputStream> urlLoader;
    private final HttpUrl base;

    private XfxBaseUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader, HttpUrl base) {
        this.urlLoader = urlLoader;
        this.base = base;
    }

    public static void register(Context context, HttpUrl base) {
        // prepend makes Glide try this loader before its built-in String loaders.
        Glide.get(context).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new XfxBaseUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class), base);
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        // Only the scheme, host and port change, so a path such as /a/b.jpg and a query such as
        // w=1 pass through as they were.
        HttpUrl url = HttpUrl.get(model).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return urlLoader.buildLoadData(new GlideUrl(url.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // HttpUrl.parse gives null for text that is not an http or https URL, such as a file path,
        // which leaves that text to Glide's other loaders.
        return HttpUrl.parse(model) != null;
    }
}
