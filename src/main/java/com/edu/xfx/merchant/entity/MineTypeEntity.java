package com.edu.xfx.merchant.entity;

/**
 * One item of the "mine" grid: a label and a drawable resource id.
 */
public class MineTypeEntity {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
