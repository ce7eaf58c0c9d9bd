package com.edu.xfx.merchant.entity;

/**
 * The latest app version, as the version check reads it.
 */
public class MUpdateEntity {
    private int versionCode;
    private String versionName;
    /**
     * The update notes.
     */
    private String content;
    private String downloadUrl;
    private boolean isForce;
    /**
     * Size of the apk in KB.
     */
    private long apkSize;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForce() {
        return isForce;
    }

    public long getApkSize() {
        return apkSize;
    }
}
