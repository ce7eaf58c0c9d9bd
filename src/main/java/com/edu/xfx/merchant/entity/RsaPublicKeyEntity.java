/*
 * Holds two string values, publicKey and createTimeMillis, with plain getters and setters; neither
 * is parsed or checked, so any conversion falls to the caller.
 */
package com.edu.xfx.merchant.entity;

public class RsaPublicKeyEntity {
    private String createTimeMillis;
    private String publicKey;

    public String getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(String createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
