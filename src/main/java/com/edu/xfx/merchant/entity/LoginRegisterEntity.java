package com.edu.xfx.merchant.entity;

/**
 * The login answer. It is saved whole, and token goes into the "token" header of later requests.
 * A new instance has no token, which counts as logged out.
 */
public class LoginRegisterEntity {
    /**
     * Also the push alias.
     */
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
