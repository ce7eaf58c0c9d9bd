package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One goods attribute with its items. It travels in Bundles and is sent back to the server inside
 * "attrList", so the field names are the JSON keys.
 */
public class AttrListBeanEntity implements Serializable {
    /**
     * Empty for an attribute not saved yet.
     */
    private String id;
    private String name;
    private List<AttrItemListBean> attrItemList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttrItemListBean> getAttrItemList() {
        return attrItemList;
    }

    public void setAttrItemList(List<AttrItemListBean> attrItemList) {
        this.attrItemList = attrItemList;
    }

    public static class AttrItemListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
