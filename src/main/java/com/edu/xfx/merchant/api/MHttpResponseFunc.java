/*
 * Replaces any upstream error with an Observable error carrying MApiException.handleException's
 * result, in the form onErrorResumeNext expects.
 */
package com.edu.xfx.merchant.api;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class MHttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(MApiException.handleException(throwable));
    }
}
