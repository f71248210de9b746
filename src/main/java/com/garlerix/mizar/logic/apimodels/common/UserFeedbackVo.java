package com.garlerix.mizar.logic.apimodels.common;

import java.io.Serializable;

/**
 * One message of the feedback or customer-service thread. direction 2 is a reply to the user;
 * any other value is the user's own message. The id is the thread's paging cursor.
 */
public class UserFeedbackVo implements Serializable {
    private int id;
    private String content;
    private long createdTime;
    private int direction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
