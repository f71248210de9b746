/*
 * Carries one int count through serialization, read and written by a single getter and setter
 * pair.
 */
package com.garlerix.mizar.logic.apimodels.session;

import java.io.Serializable;

/**
 * A deal's comment count.
 */
public class DealStatModel implements Serializable {
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
