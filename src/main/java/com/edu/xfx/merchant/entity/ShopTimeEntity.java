package com.edu.xfx.merchant.entity;

/**
 * One opening period, start and end as "HH:mm".
 */
public class ShopTimeEntity {
    private String id;
    private String start;
    private String end;

    public String getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
