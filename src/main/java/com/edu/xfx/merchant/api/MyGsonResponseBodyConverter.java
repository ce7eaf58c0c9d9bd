/*
 * Converts a response body to the declared type. It first reads the JSON status and throws
 * MServerException with the server's msg and subCode for anything but 200. It then parses with the
 * Gson adapter and fills a missing data field by type.
 */
package com.edu.xfx.merchant.api;

import com.edu.xfx.merchant.utils.XfxJsonUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the whole body once, so the same text feeds both the status lookup and
        // the adapter.
        String response = value.string();
        int jsonstatus = XfxJsonUtil.getJsonValuesInt(response, "status");
        if (jsonstatus != 200) {
            String msg = XfxJsonUtil.getJsonValuesString(response, "msg");
            String subCode = XfxJsonUtil.getJsonValuesString(response, "subCode");
            throw new MServerException(jsonstatus, msg, subCode);
        }
        T t = adapter.fromJson(response);
        // A 200 without data answers an entity or list request with an empty one: MHandleFuc can
        // hand on only "", which fits String and Object answers alone.
        Type dataType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        if (t instanceof CustomApiResult && ((CustomApiResult) t).getData() == null && dataType != String.class && dataType != Object.class) {
            // Example: for CustomApiResult<List<ProductTypeEntity>>, List is a Collection, so data
            // becomes an empty list. For CustomApiResult<ShopInfoEntity>, data becomes an entity
            // parsed from {}.
            boolean list = Collection.class.isAssignableFrom(TypeToken.get(dataType).getRawType());
            ((CustomApiResult) t).setData(gson.fromJson(list ? "[]" : "{}", dataType));
        }
        value.close();
        return t;
    }
}
