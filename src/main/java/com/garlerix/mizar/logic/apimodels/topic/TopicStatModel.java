/*
 * Carries three independent int counters for a topic, each with its own getter and setter; a fresh
 * object reports 0 for all three until they are set.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * A topic's counts of likes, favourites and comments.
 */
public class TopicStatModel implements Serializable {
    /**
     * Any int is stored as given, negatives included; no bounds are checked.
     */
    private int supportCount;
    private int favoriteCount;
    private int commentCount;

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
