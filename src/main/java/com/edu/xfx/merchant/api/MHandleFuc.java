package com.edu.xfx.merchant.api;

import io.reactivex.functions.Function;

class MHandleFuc<T> implements Function<CustomApiResult<T>, T> {
    @Override
    public T apply(CustomApiResult<T> tApiResult) throws Exception {
        // Any non-200 result throws MServerException, keeping the server's status, message and
        // subCode for handleException.
        if (!MApiException.isOk(tApiResult)) {
            throw new MServerException(tApiResult.getCode(), tApiResult.getMsg(), tApiResult.getSubCode());
        }
        return tApiResult.getData() != null ? tApiResult.getData() : (T) "";
    }
}
