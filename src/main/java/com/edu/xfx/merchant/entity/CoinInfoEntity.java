package com.edu.xfx.merchant.entity;

/**
 * One bound payout account (a row with a name and an account).
 */
public class CoinInfoEntity {
    private String id;
    private String name;
    private String account;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
