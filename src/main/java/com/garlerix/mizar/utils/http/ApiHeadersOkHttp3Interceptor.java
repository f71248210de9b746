/*
 * OkHttp interceptor that adds signing and identity headers to each outgoing request. It reads the
 * encoded path and query, formats the current time to the hour in GMT+8, and asks AuthUtil for a
 * signature over either a "params" header or the URL query. It then adds device, app, time,
 * signature and user-agent headers, adds Authorization when one exists, strips "params", and
 * passes the rebuilt request on.
 */
package com.garlerix.mizar.utils.http;

import android.text.TextUtils;

import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.AuthUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 加密签名拦截器
 */

public class ApiHeadersOkHttp3Interceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // trimToEmpty turns a missing query into "", so signing never receives null.
        String uri = StringUtils.trimToEmpty(request.url().encodedPath());
        String params = StringUtils.trimToEmpty(request.url().encodedQuery());

        String deviceId = StringUtils.trimToEmpty(AuthUtil.getDeviceId());
        String appId = StringUtils.trimToEmpty(AuthUtil.getAppId());
        String appMinorId = StringUtils.trimToEmpty(AuthUtil.getAppMinorId());
        // The signed time is cut to the hour in GMT+8 whatever the device zone, while app-time
        // carries exact milliseconds from the same Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date data = new Date();
        String formatTime = sdf.format(data);

        String apiSign;

        // A non-empty "params" header takes precedence over the URL query, and it is decoded
        // before signing.
        String paramsHeader = StringUtils.trimToEmpty(request.header("params"));
        if (!TextUtils.isEmpty(paramsHeader)) {
            String paramsHeaderDecode = ControllersUtils.decodeURIComponent(paramsHeader);
            apiSign = AuthUtil.getApiSignWithHeader(uri, paramsHeaderDecode, formatTime);
        } else {
            apiSign = AuthUtil.getApiSignWithUrl(uri, params, formatTime);
        }
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a header already set on the request stays
        // alongside the new one.
        builder.addHeader("device-id", deviceId)
                .addHeader("app-id", appId)
                .addHeader("app-minorid", appMinorId)
                .addHeader("app-time", String.valueOf(data.getTime()))
                .addHeader("api-sign", apiSign)
                .addHeader("user-agent", StringUtils.trimToEmpty(AuthUtil.getUserAgent()))
                .removeHeader("params");
        String authorization = StringUtils.trimToEmpty(AuthUtil.getAuthorization());
        // Authorization is only added when the stored value is non-empty.
        if (!TextUtils.isEmpty(authorization)) {
            builder.addHeader("Authorization", authorization);
        }

        request = builder.build();
        return chain.proceed(request);
    }
}
