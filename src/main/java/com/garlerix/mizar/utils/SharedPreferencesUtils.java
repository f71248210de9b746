/*
 * Typed get and set wrappers over one preferences file; every call looks the file up by name, and
 * each read falls back to a fixed default.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的读写，保存在名为"garlerix"的SharedPreferences文件中（UserInfoUtils.clearUserInfo清除的也是这个文件）。
 * Missing keys read as "", false and 0.
 */
public class SharedPreferencesUtils {

    private static final String SP_NAME = "garlerix";

    private static SharedPreferences getSP(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSPString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSP(context).edit().putString(key, value).apply();
    }

    public static String getSPString(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static void setSPBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSPBoolean(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static void setSPInt(Context context, String key, int value) {
        getSP(context).edit().putInt(key, value).apply();
    }

    public static int getSPInt(Context context, String key) {
        return getSP(context).getInt(key, 0);
    }
}
