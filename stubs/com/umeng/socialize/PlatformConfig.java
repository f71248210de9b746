package com.umeng.socialize;

/**
 * Stand-in for the Umeng social platform keys. The real SDK hands them to the WeChat, Weibo and
 * QQ clients; the stand-in talks to no platform, so the keys are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
