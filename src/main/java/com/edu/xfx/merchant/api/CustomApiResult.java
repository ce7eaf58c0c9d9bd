/*
 * Extends the library ApiResult so that the code and success are read from the server's status
 * field, with 200 meaning success, and carries the extra subCode from the answer.
 */
package com.edu.xfx.merchant.api;

import com.zhouyou.http.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {
    public int status;
    public String subCode;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    @Override
    public String getMsg() {
        return super.getMsg();
    }

    @Override
    public int getCode() {
        return getStatus();
    }

    @Override
    public boolean isOk() {
        return getStatus() == 200;
    }
}
