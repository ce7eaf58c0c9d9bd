/*
 * Holds one order in full as read from a server answer, with the same fields as an order-list row
 * plus the payment time and type, the tableware count and an image for each goods line. Its nested
 * shop, address, pickup, rider and item classes are its own, separate from those in
 * BaseOrderEntity, so the two can only be bridged by copying fields. There are no setters or
 * constructors; values come only from reflection-based filling such as JSON parsing, and absent
 * keys leave null, 0, 0.0 or false.
 */
package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * One order with everything a list row has, plus the goods images, payment time and type, and the
 * tableware count.
 */
public class OrderDetailEntity {
    private String id;
    private String orderNo;
    private String eduAgencyId;
    /**
     * Carries only the campus set; the shop's name is the separate shopName field.
     */
    private ShopBean shop;
    private String shopName;
    /**
     * paid, rejected, refunding, received, riderCancel, "8" (waiting for self pickup),
     * grabbed, taken, arrived, refunded, noRefunded, mertRefunded or reviewed.
     */
    private String orderStatus;
    /**
     * xfxDelivery, shopGive, or anything else for self pickup.
     */
    private String deliveryMode;
    /**
     * The getter isPreOrder() makes the bean property preOrder, while a field-reading mapper uses
     * isPreOrder as the key.
     */
    private boolean isPreOrder;
    private String deliveryTime;
    private String riderArrivedDate;
    /**
     * Any of these three is null when the answer omits it, so null-check each before use.
     */
    private ReceAddrBean receAddr;
    private SelfTakeInfoBean selfTakeInfo;
    private RiderInfoBean riderInfo;
    private String remarks;
    private String refundReason;
    private String createDate;
    /**
     * Null when the answer has no itemList key.
     */
    private List<ItemListBean> itemList;
    /**
     * Money is a double, since it is printed with "%.2f".
     */
    private double totalBoxPrice;
    /**
     * A missing amount reads 0.0, the same as a real zero.
     */
    private double expressFee;
    private double riderSubsidy;
    private double couponPrice;
    /**
     * Like isPreOrder, its getter isShopCoupon() maps to the bean property shopCoupon.
     */
    private boolean isShopCoupon;
    private double payment;
    private double shopIncome;
    /**
     * Kept as the text the server sends; nothing here parses it.
     */
    private String payTime;
    /**
     * "wx", "ali" or "coin".
     */
    private String payType;
    /**
     * The number of tableware sets as text; "0" means none.
     */
    private String tableware;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getEduAgencyId() {
        return eduAgencyId;
    }

    public ShopBean getShop() {
        return shop;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * False for an order placed for now and also when the key is absent.
     */
    public boolean isPreOrder() {
        return isPreOrder;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getRiderArrivedDate() {
        return riderArrivedDate;
    }

    public ReceAddrBean getReceAddr() {
        return receAddr;
    }

    public SelfTakeInfoBean getSelfTakeInfo() {
        return selfTakeInfo;
    }

    public RiderInfoBean getRiderInfo() {
        return riderInfo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public double getTotalBoxPrice() {
        return totalBoxPrice;
    }

    public double getExpressFee() {
        return expressFee;
    }

    public double getRiderSubsidy() {
        return riderSubsidy;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public boolean isShopCoupon() {
        return isShopCoupon;
    }

    public double getPayment() {
        return payment;
    }

    public double getShopIncome() {
        return shopIncome;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getTableware() {
        return tableware;
    }

    /**
     * The shop with the campuses it serves; the order's eduAgencyId picks one of them.
     */
    public static class ShopBean {
        /**
         * Null when absent; matching eduAgencyId against it is left to the caller, which must
         * handle a missing match.
         */
        private List<EduAgencyEOSetBean> eduAgencyEOSet;

        public List<EduAgencyEOSetBean> getEduAgencyEOSet() {
            return eduAgencyEOSet;
        }

        public static class EduAgencyEOSetBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * The delivery address; each part is text and null when left out.
     */
    public static class ReceAddrBean {
        private String contractor;
        private String floorName;
        private String floorLayer;
        private String location;
        private String phone;

        public String getContractor() {
            return contractor;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorLayer() {
            return floorLayer;
        }

        public String getLocation() {
            return location;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * The self-pickup details; null-check the object before reading it.
     */
    public static class SelfTakeInfoBean {
        private String personName;
        private String phone;
        private String tableNum;
        private String takeTime;

        public String getPersonName() {
            return personName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTableNum() {
            return tableNum;
        }

        public String getTakeTime() {
            return takeTime;
        }
    }

    public static class RiderInfoBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * A goods line of the detail view; unlike the list row's item it also carries goodsImg.
     */
    public static class ItemListBean {
        private String goodsName;
        private String goodsSpecName;
        private String goodsAttrItemName;
        /**
         * The image as text; null when the line was sent without one.
         */
        private String goodsImg;
        /**
         * Reads 0 when the key is missing.
         */
        private int count;
        private double goodsPrice;
        /**
         * In tenths, 8 means 80 percent; 0 means no discount.
         */
        private double discount;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSpecName() {
            return goodsSpecName;
        }

        public String getGoodsAttrItemName() {
            return goodsAttrItemName;
        }

        public int getCount() {
            return count;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
