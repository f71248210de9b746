/*
 * Holds one topic's list-row fields, three counters and two long timestamps, all filled and read
 * through plain accessors. Identity rests on topicId alone, so a Set or Map of these keeps one
 * entry per topic whatever the other fields hold.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import java.io.Serializable;

/**
 * A topic as a list shows it. picJson is a JSON array of the topic's picture URLs.
 */
public class TopicIndexVo implements Serializable {
    private int topicId;
    private String title;
    private String briefContent;
    private String typeName;
    /**
     * Kept as the raw JSON text; nothing in this class parses it, so it is passed on exactly as it
     * was set.
     */
    private String picJson;
    private int supportCount;
    private int favoriteCount;
    private int commentCount;
    private long createdTime;
    private long modifiedTime;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }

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

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Equal by topic id only, as TopicIndexInfoVo compares them; the hash follows the id too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test accepts subclasses, so a search.top.TopicIndexVo with the same
        // topicId compares equal to a plain one, in either direction.
        if (!(o instanceof TopicIndexVo)) return false;
        // Title, counts and times are ignored. For example, a stale row with commentCount 3 equals
        // a fresh one with 5, so HashSet.add of the fresh one is refused and the stale one stays.
        return topicId == ((TopicIndexVo) o).topicId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself gives equal objects equal hashes, as equals requires; changing
        // topicId after the object is put in a hashed collection leaves that entry unfindable
        // there.
        return topicId;
    }
}
