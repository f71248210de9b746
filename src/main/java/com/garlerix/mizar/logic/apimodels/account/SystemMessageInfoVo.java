/*
 * Plain serializable holder with a getter and setter for each field and no checks. id reads 0 and
 * the strings read null until they are set.
 */
package com.garlerix.mizar.logic.apimodels.account;

import java.io.Serializable;

/**
 * A system notice. The id is also the paging cursor of the notice list.
 */
public class SystemMessageInfoVo implements Serializable {
    private int id;
    private String title;
    private String content;
    /**
     * The creation time, kept as a raw long and formatted elsewhere.
     */
    private long createdTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
