package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * One page of balance records, shaped like the other paged answers: the total count and the rows.
 */
public class CoinInfoDetailEntity {
    /**
     * Kept as text, like the order page total.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * For example "income".
         */
        private String tradeType;
        private double coin;
        private String remarks;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getTradeType() {
            return tradeType;
        }

        public double getCoin() {
            return coin;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
