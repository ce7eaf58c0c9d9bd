/*
 * Holds one page of comments as a list of DataBean rows, each with the reviewer, three star
 * ratings, the text, images and the shop's reply. The fields are filled when the object is built,
 * and only shopReply can change afterwards.
 */
package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * One page of customer comments.
 */
public class ShopCommentEntity {
    /**
     * Stays null if the page carried no list, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String headImg;
        private String reviewer;
        /**
         * The ratings are floats, so a value such as 4.5 keeps its fraction.
         */
        private float totalStar;
        private float tasteStar;
        private float packStar;
        private String createDate;
        private String remarks;
        /**
         * Passed on in an Intent, so the elements are Serializable.
         */
        private List<FileListEntity> imgList;
        /**
         * Empty until the shop has replied.
         */
        private String shopReply;

        public String getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getReviewer() {
            return reviewer;
        }

        public float getTotalStar() {
            return totalStar;
        }

        public float getTasteStar() {
            return tasteStar;
        }

        public float getPackStar() {
            return packStar;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public List<FileListEntity> getImgList() {
            return imgList;
        }

        public String getShopReply() {
            return shopReply;
        }

        /**
         * This is the only setter, so a reply can be stored on a row in place; every other field
         * is fixed once the row is built.
         */
        public void setShopReply(String shopReply) {
            this.shopReply = shopReply;
        }
    }
}
