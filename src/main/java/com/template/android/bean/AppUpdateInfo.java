/*
 * Plain data holder for an app update: target version, description, APK download address and
 * update level.
 */
package com.template.android.bean;

public class AppUpdateInfo {

    /**
     * 需要更新的版本号
     */
    public String newVersion;

    /**
     * 升级描述
     */
    public String desc;

    /**
     * apk下载地址
     */
    public String apkUrl;

    /**
     * 更新级别
     */
    public int level;
}
