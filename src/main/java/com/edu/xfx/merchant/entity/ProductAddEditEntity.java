/*
 * Collects the fields describing one product in a mutable Serializable bean: id, name, remarks and
 * typeId strings, a default spec, an image, spec and attribute lists, two flags, a discount, and
 * three string lists named delAttrIdList, delAttrItemIdList and delSpecIdList. Every field has a
 * plain getter and setter with no validation or copying, so the lists are shared with whoever set
 * them.
 */
package com.edu.xfx.merchant.entity;

import java.io.Serializable;
import java.util.List;

public class ProductAddEditEntity implements Serializable {
    private DefaultSpecBeanEntity  defaultSpec;
    private FileListEntity img;
    private List<SpecListBeanEntity>  specList;
    /**
     * Primitive booleans default to false when never set; their accessors are
     * isRecommend/setRecommend and isSale/setSale, so JavaBeans introspection names these
     * properties recommend and sale rather than after the fields.
     */
    private boolean isRecommend;
    private boolean isSale;

    private List<AttrListBeanEntity> attrList;
    private List<String>  delAttrIdList;
    private List<String> delAttrItemIdList;
    private List<String>  delSpecIdList;
    /**
     * Boxed Double, so it stays null until set; unboxing an unset discount to double throws
     * NullPointerException.
     */
    private Double discount;
    private String id;
    private String name;
    private String remarks;
    private String typeId;

    public DefaultSpecBeanEntity getDefaultSpec() {
        return defaultSpec;
    }

    public void setDefaultSpec(DefaultSpecBeanEntity defaultSpec) {
        this.defaultSpec = defaultSpec;
    }

    public FileListEntity getImg() {
        return img;
    }

    public void setImg(FileListEntity img) {
        this.img = img;
    }

    public List<SpecListBeanEntity> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBeanEntity> specList) {
        this.specList = specList;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isSale() {
        return isSale;
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public List<AttrListBeanEntity> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<AttrListBeanEntity> attrList) {
        this.attrList = attrList;
    }

    public List<String> getDelAttrIdList() {
        return delAttrIdList;
    }

    public void setDelAttrIdList(List<String> delAttrIdList) {
        this.delAttrIdList = delAttrIdList;
    }

    public List<String> getDelAttrItemIdList() {
        return delAttrItemIdList;
    }

    public void setDelAttrItemIdList(List<String> delAttrItemIdList) {
        this.delAttrItemIdList = delAttrItemIdList;
    }

    /**
     * Declared to return List<?> although the field holds List<String>, so callers see elements as
     * Object and must cast to String.
     */
    public List<?> getDelSpecIdList() {
        return delSpecIdList;
    }

    public void setDelSpecIdList(List<String> delSpecIdList) {
        this.delSpecIdList = delSpecIdList;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
