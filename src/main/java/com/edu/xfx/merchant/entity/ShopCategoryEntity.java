package com.edu.xfx.merchant.entity;

/**
 * A business category: name is sent, desc is shown.
 */
public class ShopCategoryEntity {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The picker shows an item's toString(), so it shows desc.
     */
    @Override
    public String toString() {
        return desc;
    }
}
