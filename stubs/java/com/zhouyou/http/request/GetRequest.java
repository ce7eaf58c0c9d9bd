// Stand-in for RxEasyHttp's GetRequest (com.zhouyou.http.request), written from this app's calls; not the library.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain GET of an absolute URL through EasyHttp's client (common headers and interceptors
 * included). The body is handed over as a String; no envelope is checked.
 */
public class GetRequest {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * onStart runs at once on the calling (main) thread; onSuccess then onCompleted, or onError
     * alone, run on the main thread. A non-2xx answer counts as a failure.
     */
    @SuppressWarnings("unchecked")
    public <T> Disposable execute(CallBack<T> callBack) {
        return Observable.fromCallable(() -> {
                    Request request = new Request.Builder().url(url).get().build();
                    try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        return response.body().string();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> callBack.onStart())
                .subscribe(body -> {
                    callBack.onSuccess((T) body);
                    callBack.onCompleted();
                }, throwable -> callBack.onError(new ApiException(throwable)));
    }
}
