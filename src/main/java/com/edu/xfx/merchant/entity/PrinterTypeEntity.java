package com.edu.xfx.merchant.entity;

/**
 * A cloud printer type: name is sent, desc is shown.
 */
public class PrinterTypeEntity {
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
