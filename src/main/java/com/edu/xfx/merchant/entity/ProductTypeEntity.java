package com.edu.xfx.merchant.entity;

import java.io.Serializable;

/**
 * A goods category. Serializable because it travels in Intents as "sortEntity".
 */
public class ProductTypeEntity implements Serializable {
    private String id;
    private String name;
    private String remarks;
    /**
     * Text, since it goes straight to setText.
     */
    private String sortNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSortNum() {
        return sortNum;
    }
}
