// Stand-in for RxEasyHttp's BaseRequest (com.zhouyou.http.request), written from this app's calls; not the library.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit on EasyHttp's base URL and client. Converter factories added here come before
 * the default Gson one, because Retrofit uses the first factory that answers.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected Retrofit retrofit;
    private final List<Converter.Factory> converterFactories = new ArrayList<>();

    public BaseRequest() {
    }

    @SuppressWarnings("unchecked")
    public R addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R build() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(EasyHttp.getInstance().getBaseUrl())
                .client(EasyHttp.getInstance().getOkHttpClient());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        return (R) this;
    }
}
