package com.garlerix.mizar.logic.apimodels.share;

import java.io.Serializable;

/**
 * What a share shows: title, text, picture and link. uuid names this share, for reporting back
 * where it was shared to.
 */
public class ShareInfoVo implements Serializable {
    private String uuid;
    private String title;
    private String content;
    private String iconUrl;
    private String targetUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
