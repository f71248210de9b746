package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * One block of a topic's body. type 1 is a picture (its URL in picContent), 2 a text
 * (content), 3 a product (content is the product's JSON).
 */
public class TopicContentItemVo implements Serializable {
    private int type;
    private String content;
    private String picContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicContent() {
        return picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }
}
