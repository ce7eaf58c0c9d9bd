// Stand-in for RxEasyHttp's HttpHeaders (com.zhouyou.http.model), written from this app's calls; not the library.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
