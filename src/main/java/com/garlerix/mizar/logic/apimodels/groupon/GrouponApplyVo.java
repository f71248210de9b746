package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * A user's application for a trial, its state and when it was made.
 */
public class GrouponApplyVo implements Serializable {
    private int id;
    private int status;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
