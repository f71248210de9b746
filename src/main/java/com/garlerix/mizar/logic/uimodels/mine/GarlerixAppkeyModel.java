/*
 * A plain holder for seven string credentials: an id and a second value for each of three share
 * platforms, plus one chat key. Every field starts null, and each getter returns what its setter
 * last stored, with no checks or defaults. Because it is Serializable, the whole set can travel as
 * one Bundle or Intent extra.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;

/**
 * The keys of the share platforms and of the customer-service chat.
 */
public class GarlerixAppkeyModel implements Serializable {
    /**
     * Weixin, Weibo and QQ each have an id plus a second value, but QQ's second value is named
     * key, not secret, so callers must use getQqAppKey for it.
     */
    private String weixinAppId;
    private String weixinAppSecret;
    private String weiboAppId;
    private String weiboAppSecret;
    private String qqAppId;
    private String qqAppKey;
    private String meChatKey;

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    public String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public void setWeixinAppSecret(String weixinAppSecret) {
        this.weixinAppSecret = weixinAppSecret;
    }

    public String getWeiboAppId() {
        return weiboAppId;
    }

    public void setWeiboAppId(String weiboAppId) {
        this.weiboAppId = weiboAppId;
    }

    public String getWeiboAppSecret() {
        return weiboAppSecret;
    }

    public void setWeiboAppSecret(String weiboAppSecret) {
        this.weiboAppSecret = weiboAppSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getQqAppKey() {
        return qqAppKey;
    }

    public void setQqAppKey(String qqAppKey) {
        this.qqAppKey = qqAppKey;
    }

    public String getMeChatKey() {
        return meChatKey;
    }

    public void setMeChatKey(String meChatKey) {
        this.meChatKey = meChatKey;
    }
}
