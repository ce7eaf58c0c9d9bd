package com.edu.xfx.merchant.entity;

/**
 * Order counts and income of today and in total. Kept as text, since they are only shown.
 */
public class InComeEntity {
    private String dayOrder;
    private String dayIncome;
    private String totalOrder;
    private String totalIncome;

    public String getDayOrder() {
        return dayOrder;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public String getTotalOrder() {
        return totalOrder;
    }

    public String getTotalIncome() {
        return totalIncome;
    }
}
