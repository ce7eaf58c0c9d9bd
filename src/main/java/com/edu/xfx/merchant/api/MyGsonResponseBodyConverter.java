package com.edu.xfx.merchant.api;

import com.edu.xfx.merchant.utils.XfxJsonUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body once. status is checked before parsing, so a non-200 body
        // throws MServerException with its msg and subCode and never reaches the adapter.
        String response = value.string();
        int jsonstatus = XfxJsonUtil.getJsonValuesInt(response, "status");
        if (jsonstatus != 200) {
            String msg = XfxJsonUtil.getJsonValuesString(response, "msg");
            String subCode = XfxJsonUtil.getJsonValuesString(response, "subCode");
            throw new MServerException(jsonstatus, msg, subCode);
        }
        T t = adapter.fromJson(response);
        value.close();
        return t;
    }
}
