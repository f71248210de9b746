/*
 * Reads the running app's versionName from PackageManager and returns an empty string instead of
 * null when the name is unset or the lookup fails, which is logged.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionUtils {

    /**
     * 当前应用的版本名（versionName）。An empty string when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
            return "";
        }
    }
}
