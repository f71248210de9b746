/*
 * A mutable carrier of five strings for one user from another platform: the platform, the user's
 * id there, a token, a nickname and an avatar, each null until set. Unlike the platform models it
 * is not Serializable, so it cannot be put into a Bundle or Intent as a Serializable extra.
 */
package com.garlerix.mizar.logic.uimodels.mine;

/**
 * A user signed in through another platform, as handed to the app's own sign-in.
 */
public class ThridUserInfoModel {
    private String platform;
    private String openId;
    private String token;
    private String nickName;
    private String avatar;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
