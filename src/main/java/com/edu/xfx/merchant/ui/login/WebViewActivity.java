/*
 * Shows a web page in an embedded WebView, with the title and url taken from intent extras and a
 * progress bar that follows loading. JavaScript and DOM storage are enabled and caching is turned
 * off. If the xfx.api.base system property is set, the page's scheme, host and port are replaced
 * by that base's before loading.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.hjq.bar.TitleBar;

import okhttp3.HttpUrl;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String title;
    private String url;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        titleBar.setTitle(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。

        // 设置 xfx.api.base 时，页面也从该地址加载（保留路径和参数），与接口请求一致
        String apiBase = System.getProperty("xfx.api.base");
        if (checkIsNotNull(apiBase)) {
            // HttpUrl.get throws IllegalArgumentException for a malformed base or page URL.
            // Example: a page over https on port 443 with path /a?b=1, and a base over http on
            // port 8080, gives http, the base's host, port 8080, and /a?b=1 unchanged.
            HttpUrl base = HttpUrl.get(apiBase);
            url = HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
        }
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows it again and sets its progress,
                // so a later navigation brings the bar back.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }

    /**
     * Teardown runs on destroy, so a screen that was only hidden still shows its page on return.
     * The WebView is destroyed last, after the calls that still use it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // Passing true also deletes the cached files on disk, not only the in-memory cache.
            webView.clearCache(true);
            webView.destroy();
        }
    }

}
