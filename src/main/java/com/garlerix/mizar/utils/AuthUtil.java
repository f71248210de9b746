package com.garlerix.mizar.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Values of the headers every API request carries (see ApiHeadersOkHttp3Interceptor).
 * api-sign is the lower-case hex MD5 of: path + "&" + params text + "&" + hour + "&" + app
 * secret, where the hour is yyyyMMddHH in GMT+8 and the secret is the string setting
 * api_app_secret, shared with the server.
 */
public class AuthUtil {

    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String TICKET_KEY = "ticket";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A random UUID made on first use and kept in the preferences, so it lasts as long as the
     * app's data.
     */
    public static synchronized String getDeviceId() {
        Context context = BaseApplication.getInstance();
        String deviceId = SharedPreferencesUtils.getSPString(context, DEVICE_ID_KEY);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferencesUtils.setSPString(context, DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }

    public static String getAppId() {
        return BaseApplication.getInstance().getString(R.string.api_app_id);
    }

    public static String getAppMinorId() {
        return BaseApplication.getInstance().getString(R.string.api_app_minor_id);
    }

    /**
     * "{app id}/{version name} (Android {release}; {model})".
     */
    public static String getUserAgent() {
        Context context = BaseApplication.getInstance();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("no package info: " + e);
        }
        return getAppId() + "/" + (versionName == null ? "" : versionName)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The stored login ticket, or "" when signed out.
     */
    public static String getAuthorization() {
        String ticket = SharedPreferencesUtils.getSPString(BaseApplication.getInstance(), TICKET_KEY);
        return ticket == null ? "" : ticket;
    }

    /**
     * Signature over the decoded "params" header text.
     */
    public static String getApiSignWithHeader(String path, String params, String hour) {
        return sign(path, params, hour);
    }

    /**
     * Signature over the URL's query, for a request without a "params" header.
     */
    public static String getApiSignWithUrl(String path, String query, String hour) {
        return sign(path, query, hour);
    }

    public static String getApiSignWithHeader(String path, String params, Date time) {
        return sign(path, params, formatHour(time));
    }

    public static String getApiSignWithUrl(String path, String query, Date time) {
        return sign(path, query, formatHour(time));
    }

    private static String formatHour(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(time);
    }

    private static String sign(String path, String params, String hour) {
        String secret = BaseApplication.getInstance().getString(R.string.api_app_secret);
        String text = nullToEmpty(path) + "&" + nullToEmpty(params) + "&" + nullToEmpty(hour) + "&" + secret;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
