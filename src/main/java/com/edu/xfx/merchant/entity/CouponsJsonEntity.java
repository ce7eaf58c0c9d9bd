package com.edu.xfx.merchant.entity;

/**
 * Request body of a coupon edit or delete: "e" holds the changed fields and the record status,
 * "v" holds the id of the coupon to change.
 */
public class CouponsJsonEntity {
    private EBean e;
    private VBean v;

    public void setE(EBean e) {
        this.e = e;
    }

    public void setV(VBean v) {
        this.v = v;
    }

    /**
     * Fields left null are not sent, so a delete carries only recordStatus 0. Edit fields are text
     * as typed.
     */
    public static class EBean {
        private int recordStatus;
        private String name;
        private String startTime;
        private String endTime;
        private String faceValue;
        private String total;
        private String limitCount;
        private String minCost;

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setMinCost(String minCost) {
            this.minCost = minCost;
        }
    }

    public static class VBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
