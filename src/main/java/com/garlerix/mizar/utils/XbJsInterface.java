/*
 * Gives JavaScript in a WebActivity page methods to open app screens, close the activity, read
 * login state and redeem a coupon.
 */
package com.garlerix.mizar.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.garlerix.mizar.android.ui.activity.WebActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;

/**
 * js to android
 */

public class XbJsInterface {

    private WebActivity webActivity;

    public XbJsInterface(@NonNull WebActivity activity) {
        this.webActivity = activity;
    }

    /**
     * Opens one of this app's own screens; any other class name opens nothing.
     */
    @JavascriptInterface
    public void jumpActivity(String className) {
        try {
            // With initialize set to false the class is loaded without running its static
            // initializers. The check below then requires an Activity subclass whose name starts
            // with the app package name plus a dot; any other class does nothing.
            Class clazz = Class.forName(className, false, webActivity.getClassLoader());
            if (Activity.class.isAssignableFrom(clazz) && className.startsWith(webActivity.getPackageName() + ".")) {
                Common.JumpActivity(webActivity, clazz, false);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void finish() {
        webActivity.finish();
    }

    @JavascriptInterface
    public boolean isLogin() {
        return UserInfoUtils.isLogin();
    }

    @JavascriptInterface
    public void exchangeCoupons(String couponNumber) {
        Logger.d("exchangeCoupons : = " + couponNumber);
        // A signed-out user is sent to the login screen, and the coupon number is not passed
        // along.
        if (!UserInfoUtils.isLogin()) {
            MineLoginActivity.startUp(webActivity,false);
        } else {
            webActivity.getCoupon(couponNumber);
        }
    }
}
