/*
 * Builds the app's OkHttp clients. initOkHttpClient gives a 5-second client, with or without the
 * header interceptor, and initDownOrUpLoadClient gives a 30-second client that always has it. Both
 * go through getOkHttpClient, which applies the same settings: HTTP/1.1 only, no retry on
 * connection failure, no cache and no cookies.
 */
package com.template.android.api.base;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClient {

    public static OkHttpClient initOkHttpClient(boolean isAddRequestInterceptor) {
        // The value is in milliseconds: 5000 ms each for connect, write and read.
        int timeout = 5 * 1000;
        HttpRequestInterceptor requestInterceptor = null;
        if (isAddRequestInterceptor) {
            requestInterceptor = new HttpRequestInterceptor();
        }
        return getOkHttpClient(timeout, requestInterceptor);
    }

    public static OkHttpClient initDownOrUpLoadClient() {
        int timeout = 30 * 1000;
        HttpRequestInterceptor requestInterceptor = new HttpRequestInterceptor();
        return getOkHttpClient(timeout, requestInterceptor);
    }

    public static OkHttpClient getOkHttpClient(int timeout, HttpRequestInterceptor requestInterceptor) {
        // Each client gets its own Dispatcher, so the limit of 15 requests per host applies to
        // each client separately.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(15);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(false)
                .cache(null)
                .cookieJar(CookieJar.NO_COOKIES)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                .dispatcher(dispatcher);
        // A null interceptor leaves requests without the app headers.
        if (requestInterceptor != null) {
            builder.addInterceptor(requestInterceptor);
        }
        return builder.build();
    }
}
