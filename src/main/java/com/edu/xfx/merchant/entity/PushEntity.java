package com.edu.xfx.merchant.entity;

/**
 * The "pushData" of a push message. For type "OrderEO", relId is the order id.
 */
public class PushEntity {
    private String type;
    private String relId;

    public String getType() {
        return type;
    }

    public String getRelId() {
        return relId;
    }
}
