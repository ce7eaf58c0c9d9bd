// Stand-in for RxEasyHttp's CallBack (com.zhouyou.http.callback), written from this app's calls; not the library.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * All four run on the main thread. A failed request gets onError only, without onCompleted.
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
