package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * The logged-in account: name is the phone number, thirdList the bound third-party types ("WX",
 * "QQ", "DY").
 */
public class UserInfoEntity {
    private String name;
    private List<String> thirdList;

    public String getName() {
        return name;
    }

    public List<String> getThirdList() {
        return thirdList;
    }
}
