/*
 * Read-only record of one shop coupon: with no setters, its values come only from deserialization.
 * Most values stay text as sent, but total and usedCount are int, so a missing count reads 0
 * rather than null.
 */
package com.edu.xfx.merchant.entity;

import java.io.Serializable;

/**
 * One shop coupon. Serializable because the edit screen gets it in a Bundle.
 */
public class CouponsEntity implements Serializable {
    private String id;
    private String name;
    private String faceValue;
    /**
     * "0" means no minimum spend.
     */
    private String minCost;
    private String startTime;
    private String endTime;
    private String limitCount;
    private int total;
    private int usedCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getMinCost() {
        return minCost;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public int getTotal() {
        return total;
    }

    public int getUsedCount() {
        return usedCount;
    }
}
