package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * A topic's picture, at its large size.
 */
public class TopicPictureVo implements Serializable {
    private String largeUrl;

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }
}
