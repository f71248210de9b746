package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push agent. There is no push channel: it keeps the handlers the app
 * registers, and getMessageHandler / getNotificationClickHandler give them back so that a test
 * can hand them a UMessage (handleMessage), as the SDK does when a push arrives or is tapped.
 */
public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /**
     * The real SDK binds the alias on the push server; there is none here.
     */
    public boolean addAlias(String alias, String aliasType) throws Exception {
        return true;
    }
}
