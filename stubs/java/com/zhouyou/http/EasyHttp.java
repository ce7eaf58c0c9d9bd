// Stand-in for RxEasyHttp's EasyHttp (com.zhouyou.http), written from this app's calls; not the library.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Global HTTP set-up: base URL, common headers and extra interceptors. Every client handed out by
 * getOkHttpClient copies the common headers into each request when it is sent, so headers added
 * after a request object was built (the login token) still go out.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static Application context;

    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient okHttpClient;

    private EasyHttp() {
    }

    /**
     * Starts afresh, as a new process does: no headers or interceptors from an earlier start.
     */
    public static void init(Application app) {
        context = app;
        instance = null;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Later values replace earlier ones with the same name.
     */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    /**
     * Applies to every client built from now on (Retrofit requests and GetRequest alike).
     */
    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                synchronized (commonHeaders) {
                    for (Map.Entry<String, String> entry : commonHeaders.headersMap.entrySet()) {
                        if (entry.getValue() != null) {
                            request.header(entry.getKey(), entry.getValue());
                        }
                    }
                }
                return chain.proceed(request.build());
            });
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
