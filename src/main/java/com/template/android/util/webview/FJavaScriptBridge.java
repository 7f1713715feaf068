/*
 * Exposes postMessage to page JavaScript and hands each call to interceptionPostMessage, which
 * subclasses can override; the base version returns false and handles nothing.
 */
package com.template.android.util.webview;

import android.webkit.JavascriptInterface;

/**
 * JavaScript交互管理类
 *
 */

public class FJavaScriptBridge {

    /**
     * js桥信息回调方法
     *
     * @param params 回调参数信息
     */
    @JavascriptInterface
    public void postMessage(String params) {
        if (interceptionPostMessage("postMessage", params)) {
            return;
        }
    }

    public boolean interceptionPostMessage(String methodName, String params) {
        return false;
    }
}
