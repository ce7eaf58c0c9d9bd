package com.edu.xfx.merchant.entity;

/**
 * The shop's cloud printer. An empty id means none is bound.
 */
public class PrinterInfoEntity {
    private String id;
    private String name;
    private String sn;
    /**
     * The type's name, as in PrinterTypeEntity; typeDesc is its label.
     */
    private String type;
    private String typeDesc;
    private String identityCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
