package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's own information. Serializable because it travels in Bundles as "shopInfoEntity".
 */
public class ShopInfoEntity implements Serializable {
    private String id;
    private String name;
    private boolean isOpen;
    /**
     * Whether new orders are accepted automatically.
     */
    private boolean autoRece;
    /**
     * shopGive, xfxDelivery, selfTake or all.
     */
    private String deliveryMode;
    private String location;
    /**
     * The category's name; categoryDesc is its label.
     */
    private String category;
    private String categoryDesc;
    private String phone;
    /**
     * Numbers kept as text, since they go straight to text views. The times are minutes without
     * a suffix.
     */
    private String startPrice;
    private String arrivedTime;
    private String expressInterval;
    private String notice;
    private String remarks;
    private List<FileListEntity> fileList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isAutoRece() {
        return autoRece;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public String getExpressInterval() {
        return expressInterval;
    }

    public String getNotice() {
        return notice;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<FileListEntity> getFileList() {
        return fileList;
    }
}
