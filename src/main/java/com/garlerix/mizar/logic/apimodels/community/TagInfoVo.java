/*
 * Plain serializable holder with a getter and setter for each field and no logic. Tags form a
 * tree: a child keeps its parent's id in parentId, and the parent may carry its children in
 * childTags, nested to any depth. Getters return the stored objects themselves, so changing a
 * returned list changes the tag too.
 */
package com.garlerix.mizar.logic.apimodels.community;

import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tag: a brand, an ingredient, an effect, a group of people and so on (tagType). Child
 * tags hang under their parent. followed is whether the current user follows it; isSelect is a
 * client-side mark of the chosen tag. picUrls holds the tag's pictures as a JSON array text.
 */
public class TagInfoVo implements Serializable {
    private int id;
    private String tagName;
    private int tagType;
    private String tagIcon;
    /**
     * Kept as raw JSON array text; readers must parse it before using the pictures.
     */
    private String picUrls;
    /**
     * The id of the parent tag; a child tag stores this value.
     */
    private int parentId;
    /**
     * Null until it is set; the same list object is handed in and out.
     */
    private ArrayList<TagInfoVo> childTags;
    private int followCount;
    /**
     * The topic count under the tag, kept separately from topicRecentCount.
     */
    private int topicCount;
    private int topicRecentCount;
    private boolean followed;
    private String content;
    /**
     * Held as text, not as a number.
     */
    private String age;
    /**
     * A single topic object carried along with the tag.
     */
    private TopicInfoVo topicInfoVo;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public ArrayList<TagInfoVo> getChildTags() {
        return childTags;
    }

    public void setChildTags(ArrayList<TagInfoVo> childTags) {
        this.childTags = childTags;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTopicRecentCount() {
        return topicRecentCount;
    }

    public void setTopicRecentCount(int topicRecentCount) {
        this.topicRecentCount = topicRecentCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public TopicInfoVo getTopicInfoVo() {
        return topicInfoVo;
    }

    public void setTopicInfoVo(TopicInfoVo topicInfoVo) {
        this.topicInfoVo = topicInfoVo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setIsSelect while the getter is isSelect; both use the same field.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
