/*
 * Answers whether a usable network connection exists; the no-argument form passes the application
 * instance on, and both ask the system connectivity service for its active network.
 */
package com.garlerix.mizar.utils.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.platform.android.application.BaseApplication;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected() {
        return isConnected(BaseApplication.getInstance());
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives null, which also reads as disconnected.
        return info != null && info.isConnected();
    }
}
