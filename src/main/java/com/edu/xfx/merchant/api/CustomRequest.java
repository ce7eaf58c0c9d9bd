package com.edu.xfx.merchant.api;

import com.zhouyou.http.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Request entry for every presenter: new CustomRequest().build(), create(ApiService.class), then
 * apiCall(..) on each ApiService call. Uses EasyHttp's base URL, common headers (token) and
 * interceptors.
 */
public class CustomRequest extends BaseRequest<CustomRequest> {

    public CustomRequest() {
        // The status check must answer before the default Gson converter.
        addConverterFactory(MyGsonConverterFactory.create());
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Unwraps data (non-200 becomes MServerException), turns every error into MApiException, runs
     * the request on io and delivers on the main thread.
     */
    public <T> Observable<T> apiCall(Observable<CustomApiResult<T>> observable) {
        return observable.map(new MHandleFuc<T>())
                .onErrorResumeNext(new MHttpResponseFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
