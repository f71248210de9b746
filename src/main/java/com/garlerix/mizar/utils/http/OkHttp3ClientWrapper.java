/*
 * Builds a new OkHttpClient on each call, with the header-signing interceptor as its only
 * application interceptor.
 */
package com.garlerix.mizar.utils.http;

import okhttp3.OkHttpClient;

/**
 * okhttp3客户端
 */

public class OkHttp3ClientWrapper {

    public static OkHttpClient getClient(){
        return new OkHttpClient.Builder()
                .addInterceptor(new ApiHeadersOkHttp3Interceptor())
                .build();
    }
}
