/*
 * Serializable holder with a getter and setter for each field. position is an int code and iconUrl
 * stays null until it is set.
 */
package com.garlerix.mizar.logic.apimodels.community;

import java.io.Serializable;

/**
 * A pop-up activity: where it shows (position) and its picture.
 */
public class ActivityVo implements Serializable {
    private int position;
    private String iconUrl;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
