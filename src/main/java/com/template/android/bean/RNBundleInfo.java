/*
 * Data holder for a downloaded RN bundle with plain getters and setters. It stores the bundle's
 * id, its download URL, the local directory it was unpacked to and the app version at download
 * time.
 */
package com.template.android.bean;

public class RNBundleInfo extends BaseObject {

    /**
     * 包id
     */
    private int id;

    /**
     * 下载地址
     */
    private String url;

    /**
     * 解压后的本地目录（以分隔符结尾）
     */
    private String localPath;

    /**
     * 下载时的app版本
     */
    private String appVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
