package com.edu.xfx.merchant.entity;

import java.io.Serializable;

/**
 * Price and stock of a goods without specs, sent as "defaultSpec". Numbers are kept as the text
 * typed in.
 */
public class DefaultSpecBeanEntity implements Serializable {
    private String goodsPrice;
    private String boxPrice;
    private String stock;
    private String maxStock;
    private boolean isDefault;
    /**
     * Whether the stock is refilled to the maximum the next day.
     */
    private boolean isNextFull;

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMaxStock() {
        return maxStock;
    }

    public void setMaxStock(String maxStock) {
        this.maxStock = maxStock;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isNextFull() {
        return isNextFull;
    }

    public void setNextFull(boolean nextFull) {
        isNextFull = nextFull;
    }
}
