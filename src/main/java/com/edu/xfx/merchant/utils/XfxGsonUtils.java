package com.edu.xfx.merchant.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: Gson工具类
 */
public class XfxGsonUtils {

    private static final Gson gson = new Gson();

    /**
     * json转对象; null when the text is empty or not valid for the class.
     */
    public static <T> T getBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json数组转List. The list is an ArrayList, so callers may remove items. Null when the text is
     * not a JSON array.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
