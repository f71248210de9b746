/*
 * Plain holder for three strings from a QQ sign-in, each null until set. The snake_case field
 * names carry into the accessors, so they are getScreen_name and getProfile_image_url.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;

/**
 * The user data that a QQ sign-in returns.
 */
public class QQPlatformModel implements Serializable {
    /**
     * Nothing here validates the fields, so code that builds a sign-in from this model must handle
     * a missing openid itself.
     */
    private String openid;
    private String screen_name;
    private String profile_image_url;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
