package com.appsflyer;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer SDK (old static API): the customer id and events are accepted and
 * nothing is recorded or sent.
 */
public class AppsFlyerLib {

    public static void setCustomerUserId(String customerUserId) {
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
    }
}
