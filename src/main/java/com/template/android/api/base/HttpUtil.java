/*
 * Lazily creates a singleton that holds three OkHttp clients: one with the header interceptor, one
 * without it, and one with longer timeouts. download resolves the URL, fills in the handler's
 * request details and calls onStart, adds any custom headers, and enqueues a GET on the
 * longer-timeout client. The handler serves as the OkHttp callback, so its response methods run on
 * OkHttp's background thread.
 */
package com.template.android.api.base;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtil {

    private static volatile HttpUtil mInstance;
    private OkHttpClient mOkHttpClient = HttpClient.initOkHttpClient(true); // 普通接口
    private OkHttpClient mStatisticClient = HttpClient.initOkHttpClient(false); // 统计接口
    private OkHttpClient mDownOrUpLoadClient = HttpClient.initDownOrUpLoadClient(); // 上传下载接口

    /**
     * Double-checked locking on the volatile field ensures that only one instance, and so one set
     * of three clients, is ever created.
     */
    public static HttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求下载文件
     */
    public Call download(String url, Map<String, String> header, BaseResponseHandler handler) {
        String realUrl = getRequestUrl(url);
        // The handler must not be null, and onStart runs on the calling thread before the request
        // is enqueued.
        setResponseHandler(handler, "DOWNLOAD", realUrl, null);
        Request.Builder builder = new Request.Builder();
        setHeader(builder, header);
        Request request = builder.url(realUrl).get().build();
        Call call = mDownOrUpLoadClient.newCall(request);
        call.enqueue(handler);
        return call;
    }

    private void setHeader(Request.Builder builder, Map<String, String> header) {
        // 自定义头文件
        if (builder != null && header != null && !header.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = header.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // Entries with an empty key or value are dropped.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void setResponseHandler(BaseResponseHandler handler, String method, String url, String obj) {
        handler.setRequestMethod(method);
        handler.setRequestUrl(url);
        handler.setRequestObj(obj);
        handler.onStart();
    }

    public static String getRequestUrl(String url) {
        String host = ApiUrlUtil.getApiBaseUrl();
        if (TextUtils.isEmpty(url)) {
            return host;
        } else if (url.startsWith("http")) {
            return url;
        }
        String temp = host;
        if (host.endsWith("/")) {
            temp = host.substring(0, host.length() - 1);
        }
        return temp + (url.startsWith("/") ? url : "/" + url);
    }
}
