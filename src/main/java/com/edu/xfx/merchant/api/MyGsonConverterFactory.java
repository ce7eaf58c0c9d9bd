/*
 * Gives Retrofit one Gson for both directions: each response type gets a status-checking converter
 * built around Gson's adapter for that type, and each request body is serialised to JSON with the
 * declared parameter type.
 */
package com.edu.xfx.merchant.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Puts MyGsonResponseBodyConverter to work: every response body is checked for status 200 before
 * it is parsed. Request bodies (@Body maps and entities) are sent as JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body this factory writes carries this UTF-8 JSON content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialising with the declared type means Gson uses that type's adapter rather than the
        // runtime class of the value.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
