package com.edu.xfx.merchant.entity;

/**
 * One option of a comment filter popup: the label shown and the value sent. An empty value means
 * the filter is left out of the request.
 */
public class CommentFilterEntity {
    private String name;
    private String value;

    public CommentFilterEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
