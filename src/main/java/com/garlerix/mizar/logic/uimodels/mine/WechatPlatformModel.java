/*
 * Plain holder for the three strings of a WeChat sign-in, each null until set. It uses nickname
 * and headimgurl where the QQ and Weibo models use screen_name and profile_image_url, so mapping
 * code must read each model through its own getters.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;

/**
 * The user data that a WeChat sign-in returns.
 */
public class WechatPlatformModel implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
