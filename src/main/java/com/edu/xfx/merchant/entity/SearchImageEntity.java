/*
 * Holds one string, thumbURL, with a plain getter and setter; nothing validates it.
 */
package com.edu.xfx.merchant.entity;

public class SearchImageEntity {
    private String thumbURL;

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
