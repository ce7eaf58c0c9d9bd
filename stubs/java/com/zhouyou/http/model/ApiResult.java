// Stand-in for RxEasyHttp's ApiResult (com.zhouyou.http.model), written from this app's calls; not the library.
package com.zhouyou.http.model;

/**
 * Response envelope filled by Gson, so the field names are the JSON names.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
