package com.edu.xfx.merchant.entity;

/**
 * The shop's settlement bank account. The field names are the keys of the edit request too.
 */
public class BankInfoEntity {
    private String id;
    private String ownerName;
    /**
     * The bank's name, one of the bank list.
     */
    private String name;
    private String location;
    private String subName;
    private String number;
    private String mail;

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getSubName() {
        return subName;
    }

    public String getNumber() {
        return number;
    }

    public String getMail() {
        return mail;
    }
}
