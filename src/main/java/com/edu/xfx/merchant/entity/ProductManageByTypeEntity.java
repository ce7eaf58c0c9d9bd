/*
 * Holds a goods category with its goods as the product screens read them, and GoodsListBean nests
 * the image file, the default price and stock, and the spec list. Every member except setSale only
 * returns a field, so values come from deserialization, and isSale is the one flag a screen can
 * change in place. Both classes are Serializable, so the nested FileListEntity,
 * DefaultSpecBeanEntity and SpecListBeanEntity must be too.
 */
package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category with its goods. Serializable because it travels in Bundles.
 */
public class ProductManageByTypeEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Null when the answer has no goodsList key.
     */
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Serializable {
        private String id;
        private String name;
        private String remarks;
        private String typeId;
        private String typeName;
        private String monthSale;
        /**
         * Null for goods sent without an image.
         */
        private FileListEntity img;
        /**
         * Price and stock of a goods without specs. It is there for goods with specs too.
         */
        private DefaultSpecBeanEntity defaultSpec;
        /**
         * Null when the answer has no specList key.
         */
        private List<SpecListBeanEntity> specList;
        /**
         * In tenths, 0 means no discount. Boxed, and must not be null.
         */
        private Float discount;
        private boolean isSale;
        private boolean isRecommend;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getMonthSale() {
            return monthSale;
        }

        public FileListEntity getImg() {
            return img;
        }

        public DefaultSpecBeanEntity getDefaultSpec() {
            return defaultSpec;
        }

        public List<SpecListBeanEntity> getSpecList() {
            return specList;
        }

        /**
         * Returns the boxed value unchanged; comparing it with a number or assigning it to a float
         * unboxes it, which throws NullPointerException on null.
         */
        public Float getDiscount() {
            return discount;
        }

        public boolean isSale() {
            return isSale;
        }

        /**
         * Changes only this object in memory; nothing here sends the new state to the server.
         */
        public void setSale(boolean sale) {
            isSale = sale;
        }

        public boolean isRecommend() {
            return isRecommend;
        }
    }
}
