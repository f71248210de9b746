/*
 * Each call returns a new OkHttpClient with ApiHeadersInterceptor added, so the requests it sends
 * are signed.
 */
package com.garlerix.mizar.utils.http;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpClientWrapper {
    public static OkHttpClient getClient() {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new ApiHeadersInterceptor());
        return client;
    }
}
