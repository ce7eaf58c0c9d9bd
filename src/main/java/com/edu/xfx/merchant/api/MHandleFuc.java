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
        // Only String and Object answers come without data: MyGsonResponseBodyConverter gives the
        // others an empty entity or list.
        return tApiResult.getData() != null ? tApiResult.getData() : (T) "";
    }
}
