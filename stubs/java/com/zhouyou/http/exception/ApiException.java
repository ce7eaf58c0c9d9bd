// Stand-in for RxEasyHttp's ApiException (com.zhouyou.http.exception), written from this app's calls; not the library.
package com.zhouyou.http.exception;

/**
 * The failure handed to CallBack.onError; the cause is the network or HTTP error.
 */
public class ApiException extends Exception {
    public ApiException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }
}
