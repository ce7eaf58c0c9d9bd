package com.edu.xfx.merchant.utils;

import org.json.JSONObject;

/**
 * Describe: 取json顶层字段
 */
public class XfxJsonUtil {

    /**
     * The value of a top-level key as text. Arrays and objects come back as their JSON text. "" when
     * the key is missing or the text is not a JSON object.
     */
    public static String getJsonValuesString(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.isNull(key)) {
                return "";
            }
            return jsonObject.optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The value of a top-level key as int; 0 when it is missing or not a number.
     */
    public static int getJsonValuesInt(String json, String key) {
        try {
            return new JSONObject(json).optInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
