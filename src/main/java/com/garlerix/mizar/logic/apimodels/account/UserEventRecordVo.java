package com.garlerix.mizar.logic.apimodels.account;

import java.io.Serializable;

/**
 * One line of the points record: the event's name, whether it was a gain or a spend (type, a
 * display word), the points and when it happened.
 */
public class UserEventRecordVo implements Serializable {
    private String eventType;
    private String type;
    private int score;
    private long modifiedTime;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
