/*
 * Signs every outgoing request and adds device, app, time and user-agent headers before passing it
 * down the OkHttp chain. The signature covers the path and the current time. It also covers the
 * URL-decoded "params" header when that header is non-blank, or the URL query otherwise. The
 * "params" header is removed from the sent request, and Authorization is added only when AuthUtil
 * returns a non-blank value.
 */
package com.garlerix.mizar.utils.http;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.AuthUtil;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ApiHeadersInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String uri = StringUtils.trimToEmpty(request.url().getPath());
        String params = StringUtils.trimToEmpty(request.url().getQuery());
        String deviceId = StringUtils.trimToEmpty(AuthUtil.getDeviceId());
        String appId = StringUtils.trimToEmpty(AuthUtil.getAppId());
        String appMinorId = StringUtils.trimToEmpty(AuthUtil.getAppMinorId());

        // One Date feeds both the signature and app-time, which is sent as epoch milliseconds, so
        // the two always agree.
        Date appTime = new Date();
        String paramsHeader = StringUtils.trimToEmpty(request.header("params"));
        String apiSign;
        if(!StringUtils.isEmpty(paramsHeader)) {
            String paramsHeaderDecode = ControllersUtils.decodeURIComponent(paramsHeader);
            apiSign = AuthUtil.getApiSignWithHeader(uri, paramsHeaderDecode, appTime);
        } else {
            apiSign = AuthUtil.getApiSignWithUrl(uri, params, appTime);
        }

        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        builder.addHeader("device-id", deviceId)
                .addHeader("app-id", appId)
                .addHeader("app-minorid", appMinorId)
                .addHeader("app-time", String.valueOf(appTime.getTime()))
                .addHeader("api-sign", apiSign)
                .addHeader("user-agent", StringUtils.trimToEmpty(AuthUtil.getUserAgent()))
                .removeHeader("params");

        String authorization = StringUtils.trimToEmpty(AuthUtil.getAuthorization());
        if(!StringUtils.isEmpty(authorization)) {
            builder.addHeader("Authorization", authorization);
        }

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }
}
