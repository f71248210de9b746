package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social platform enum: the platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
