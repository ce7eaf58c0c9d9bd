package com.edu.xfx.merchant.entity;

import java.io.Serializable;

/**
 * A stored file. The app sends filePath, name and recordSubtype and reads back fileUrl.
 */
public class FileListEntity implements Serializable {
    private String fileUrl;
    /**
     * "oss/xfx-merchant/" followed by the object key.
     */
    private String filePath;
    private String name;
    /**
     * One of business, foodLicense, faceImg, envImg, IDFront, IDBack.
     */
    private String recordSubtype;

    public String getFileUrl() {
        return fileUrl;
    }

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
