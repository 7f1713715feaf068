/*
 * Share payload holding type, title, description, link and image; it can be turned into JSON
 * through the toJson inherited from BaseObject.
 */
package com.template.android.bean;

public class ShareInfo extends BaseObject {

    /**
     * Share type strings; "Qzone" and "timeLine" keep their mixed casing and must be used exactly
     * as written.
     */
    public static final String TYPE_WX = "wx";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_QZONE = "Qzone";
    public static final String TYPE_WX_TIMELINE = "timeLine";




    /**
     * 分享类型
     */
    public String type;

    /**
     * 分享标题
     */
    public String title;

    /**
     * 分享描述
     */
    public String desc;

    /**
     * 分享链接
     */
    public String url;

    /**
     * 图标
     */
    public String image;

}
