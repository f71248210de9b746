/*
 * Holds the full view of one topic: author, content items, tags, the viewer's like and favorite
 * flags, liking users, stats, title, id, creation time, and pictures both as a list and as a raw
 * string. Apart from getCommentCount, every accessor stores or returns its field unchanged.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicInfoVo implements Serializable {
    private UserProfileVo userInfo;
    private List<TopicContentItemVo> topicContentItems;
    private List<TagInfoVo> tagInfoList;
    private boolean beSupported;     // 是否点赞过
    private boolean beFavorited;     // 是否收藏过
    private List<UserProfileVo> supportUsers;   // 点赞用户
    private int commentCount;
    private String title;       // 帖子标题
    private int topicId;        // 帖子id
    private TopicStatModel topicStatInfo;
    /**
     * Picture data as a raw string; nothing here parses it or keeps it in step with topicPictures.
     */
    private String picJson;     // 带分辨率的图片
    private long createdTime;
    /**
     * Declared as ArrayList rather than List, so its setter and getter use that concrete type.
     */
    private ArrayList<TopicPictureVo> topicPictures;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public UserProfileVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfileVo userInfo) {
        this.userInfo = userInfo;
    }

    public List<TopicContentItemVo> getTopicContentItems() {
        return topicContentItems;
    }

    public void setTopicContentItems(List<TopicContentItemVo> topicContentItems) {
        this.topicContentItems = topicContentItems;
    }

    public List<TagInfoVo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfoVo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public void setBeSupported(boolean beSupported) {
        this.beSupported = beSupported;
    }

    public boolean isBeFavorited() {
        return beFavorited;
    }

    public void setBeFavorited(boolean beFavorited) {
        this.beFavorited = beFavorited;
    }

    public List<UserProfileVo> getSupportUsers() {
        return supportUsers;
    }

    public void setSupportUsers(List<UserProfileVo> supportUsers) {
        this.supportUsers = supportUsers;
    }

    /**
     * Clamps a negative count to 0 and writes the 0 back into the field, so a read changes state.
     * After setCommentCount(-3), getCommentCount returns 0, and later reads also see 0 until a new
     * set. Zero and positive values pass through unchanged.
     */
    public int getCommentCount() {
        if (commentCount < 0) {
            commentCount = 0;
        }
        return commentCount;
    }

    /**
     * Accepts any int, including negatives; clamping happens only in the getter.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public TopicStatModel getTopicStatInfo() {
        return topicStatInfo;
    }

    public void setTopicStatInfo(TopicStatModel topicStatInfo) {
        this.topicStatInfo = topicStatInfo;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }

    public ArrayList<TopicPictureVo> getTopicPictures() {
        return topicPictures;
    }

    public void setTopicPictures(ArrayList<TopicPictureVo> topicPictures) {
        this.topicPictures = topicPictures;
    }
}
