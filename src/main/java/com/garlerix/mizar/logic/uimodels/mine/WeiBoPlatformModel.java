/*
 * Plain holder for a Weibo sign-in, each field null until set. It shares screen_name and
 * profile_image_url with the QQ model, but its id field is uid where QQ and WeChat use openid.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;

/**
 * The user data that a Weibo sign-in returns.
 */
public class WeiBoPlatformModel implements Serializable {
    /**
     * uid is read through getUid, so code shared with the QQ model cannot call getOpenid here.
     */
    private String uid;
    private String screen_name;
    private String profile_image_url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
