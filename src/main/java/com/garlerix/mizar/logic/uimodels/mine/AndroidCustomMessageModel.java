package com.garlerix.mizar.logic.uimodels.mine;

import java.io.Serializable;

/**
 * The custom part of a push message. type 1 is a business message and 2 a system message;
 * subType says which; content is its text (a JSON object or an id, by subType).
 */
public class AndroidCustomMessageModel implements Serializable {
    private int type;
    private int subType;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
