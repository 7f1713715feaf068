/*
 * OkHttp callback base that keeps the request method, URL and body text for logging. onStart logs
 * the request. A network failure enters onFailure(Call, IOException), which reports status -1
 * through parseError and then calls onFinish. parseError always hands the three-argument onFailure
 * a non-null throwable, so subclasses override that one method for errors.
 */
package com.template.android.api.base;

import com.template.android.util.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 请求回调基类：子类在 onResponse 中解析结果，所有失败都经 parseError 交给 onFailure(status, result, t)
 */
public abstract class BaseResponseHandler implements Callback {

    protected String requestMethod;
    protected String requestUrl;
    protected String requestObj;

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setRequestObj(String requestObj) {
        this.requestObj = requestObj;
    }

    public void onStart() {
        log("request=====> " + requestMethod + "  " + requestUrl + "  " + requestObj);
    }

    public void onFinish() {
    }

    /**
     * 失败回调，t 不为空
     */
    public void onFailure(int statusCode, String result, Throwable t) {
        log("response=====> " + requestUrl + "  " + statusCode + "  " + result + "  " + t);
    }

    protected void parseError(int statusCode, String result, Throwable t) {
        if (t == null) {
            // For example, status 500 with no exception yields an Exception whose message is
            // "statusCode: 500".
            t = new Exception("statusCode: " + statusCode);
        }
        onFailure(statusCode, result, t);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // -1 stands for no HTTP status, because no response arrived.
        parseError(-1, null, e);
        // onFinish runs after the failure callback has returned.
        onFinish();
    }

    protected void log(String msg) {
        L.v("HttpUtil", msg);
    }
}
