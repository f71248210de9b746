package com.garlerix.mizar.utils;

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

    @JavascriptInterface
    public void jumpActivity(String className) {
        try {
            Class clazz = Class.forName(className);
            Common.JumpActivity(webActivity, clazz, false);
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
        if (!UserInfoUtils.isLogin()) {
            MineLoginActivity.startUp(webActivity,false);
        } else {
            webActivity.getCoupon(couponNumber);
        }
    }
}
