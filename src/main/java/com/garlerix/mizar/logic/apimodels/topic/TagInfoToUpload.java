package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * A tag chosen for a topic being published; sent in the tag JSON of the post.
 */
public class TagInfoToUpload implements Serializable {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
