package com.edu.xfx.merchant.entity;

import java.io.Serializable;

/**
 * One spec of a goods, sent inside "specList". Numbers are kept as the text typed in. An empty id
 * means the spec is not saved yet.
 */
public class SpecListBeanEntity implements Serializable {
    private String id;
    private String name;
    private String goodsPrice;
    private String boxPrice;
    private String stock;
    private String maxStock;
    /**
     * Whether the stock is refilled to the maximum the next day.
     */
    private boolean isNextFull;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public boolean isNextFull() {
        return isNextFull;
    }

    public void setNextFull(boolean nextFull) {
        isNextFull = nextFull;
    }
}
