package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * One block of a topic being published, sent in the content JSON of the post: type 2 is the
 * text (content), type 3 a product (id). Pictures travel as file parts.
 */
public class ContentUpload implements Serializable {
    private int id;
    private int type;
    private String content;

    public ContentUpload(int id, int type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
}
