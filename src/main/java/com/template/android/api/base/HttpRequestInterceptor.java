/*
 * Adds app and device identification headers to each request that passes through the client, plus
 * the user token when one exists. It logs the headers with the token removed and skips any header
 * whose value is empty.
 */
package com.template.android.api.base;

import android.text.TextUtils;

import com.template.android.base.Project;
import com.template.android.util.AppUtil;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.util.SystemUtil;
import com.template.android.util.UserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A HashMap gives no fixed order for the headers added below.
        Map<String, String> header = new HashMap<>();
        header.put("project", Project.projectKey);
        header.put("appType", "Android");
        header.put("appIdentifier", AppUtil.getPackageName());
        header.put("appVersion", AppUtil.getAppVersionName());
        header.put("qd", AppUtil.getChannel());
        header.put("deviceNo", SystemUtil.getDeviceID());
        header.put("phoneModel", SystemUtil.getModel());
        // 应用标识
        header.put("appId", "box");

        String token = UserUtil.getToken();
        if (!TextUtils.isEmpty(token)) {
            header.put("token", token);
        }

        // 日志中不输出 token
        Map<String, String> logHeader = new HashMap<>(header);
        logHeader.remove("token");
        L.v("ApiTag=====> header: " + JsonUtil.toJson(logHeader));

        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : header.entrySet()) {
            // Empty values, such as an empty channel, are dropped. addHeader appends, so a request
            // that already has the same name ends up with two values.
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return chain.proceed(builder.build());
    }
}
