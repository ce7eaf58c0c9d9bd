/*
 * Builds up one shop registration in stages. The outer object holds the shop's details,
 * AccountAppEOBean holds the login data with an optional ThirdBean, and each FileListBean is one
 * file entry. Every outer field has both a getter and a setter, so a later step can read what an
 * earlier one stored. AccountAppEOBean and ThirdBean have no getters at all.
 */
package com.edu.xfx.merchant.entity;

import java.util.List;

/**
 * Collects the registration data over the open-shop steps. Its parts are put into the register
 * request one by one; accountAppEO and the files are serialized as they are, so their field names
 * are the JSON keys.
 */
public class ShopReqEntity {
    /**
     * Every reference field below stays null until its setter runs. A step that reads a list or
     * the account before it was set gets null, not an empty value.
     */
    private boolean isInner;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here too.
     */
    private List<String> eduAgencyIdList;
    private String contractor;
    private String name;
    private String location;
    private String category;
    private String phone;
    private List<FileListBean> fileList;
    private AccountAppEOBean accountAppEO;

    /**
     * The accessors follow the boolean bean pattern, isInner() and setInner(), while the field
     * keeps the is prefix.
     */
    public boolean isInner() {
        return isInner;
    }

    public void setInner(boolean inner) {
        isInner = inner;
    }

    public List<String> getEduAgencyIdList() {
        return eduAgencyIdList;
    }

    public void setEduAgencyIdList(List<String> eduAgencyIdList) {
        this.eduAgencyIdList = eduAgencyIdList;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public AccountAppEOBean getAccountAppEO() {
        return accountAppEO;
    }

    /**
     * The bean is held by reference, so setters called on it after this still show up in the
     * request object.
     */
    public void setAccountAppEO(AccountAppEOBean accountAppEO) {
        this.accountAppEO = accountAppEO;
    }

    /**
     * The new account: name is the phone number, accountPwd the RSA-encrypted password. third is
     * set only when registering from a third-party login.
     */
    public static class AccountAppEOBean {
        private String name;
        /**
         * The string is stored exactly as given; this bean does no encryption of its own.
         */
        private String accountPwd;
        private String smsCode;
        private ThirdBean third;

        public void setName(String name) {
            this.name = name;
        }

        public void setAccountPwd(String accountPwd) {
            this.accountPwd = accountPwd;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public void setThird(ThirdBean third) {
            this.third = third;
        }

        /**
         * thirdType is "WX", "QQ" or "DY".
         */
        public static class ThirdBean {
            private String thirdId;
            private String thirdImg;
            private String thirdName;
            private String thirdType;

            public void setThirdId(String thirdId) {
                this.thirdId = thirdId;
            }

            public void setThirdImg(String thirdImg) {
                this.thirdImg = thirdImg;
            }

            public void setThirdName(String thirdName) {
                this.thirdName = thirdName;
            }

            public void setThirdType(String thirdType) {
                this.thirdType = thirdType;
            }
        }
    }

    /**
     * name has only a setter, while filePath and recordSubtype also have getters, so only those
     * two can be read back from a stored entry.
     */
    public static class FileListBean {
        private String filePath;
        private String name;
        private String recordSubtype;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecordSubtype() {
            return recordSubtype;
        }

        public void setRecordSubtype(String recordSubtype) {
            this.recordSubtype = recordSubtype;
        }
    }
}
