/*
 * Serializable data holder for one push message: its type, the screen route to open, parameters
 * for that screen, message id and title.
 */
package com.template.android.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {

    /**
     * 类型
     */
    public String type;
    /**
     * 跳转界面
     */
    public String router;
    /**
     * 界面控制器相关参数（若没有则为空）
     */
    public String content;

    /**
     * 消息id
     */
    public String id;

    /**
     * 标题
     */
    public String title;

}
