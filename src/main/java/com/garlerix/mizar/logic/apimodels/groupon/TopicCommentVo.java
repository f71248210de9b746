/*
 * Carries one comment as the server returns it, with its writer and the comment it answers nested
 * inside. The same type serves topic, product and deal comments, so topicId or productId reads 0
 * on a comment where it was never set. Accessors store and return values without checks.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * A comment on a topic, a product or a deal. point is the score of a product review;
 * originalComment is the comment this one replies to. A comment brought in from another site
 * has no userInfo: source, thirdName and avatar name its origin and writer.
 */
public class TopicCommentVo implements Serializable {
    private int id;
    private int topicId;
    private int productId;
    private String content;
    private long createdTime;
    /**
     * point is an int with no range check here; a comment whose score was never set reads 0.
     */
    private int point;
    /**
     * supportCount and beSupported are set separately, so marking a comment supported does not
     * raise the count; a caller that changes one must update the other itself.
     */
    private int supportCount;
    private boolean beSupported;
    private UserProfileVo userInfo;
    /**
     * originalComment has this same type, so replies can nest to any depth. Code walking the chain
     * stops at null, and serializing a comment also serializes every comment it replies to.
     */
    private TopicCommentVo originalComment;
    private String source;
    private String thirdName;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public void setBeSupported(boolean beSupported) {
        this.beSupported = beSupported;
    }

    public UserProfileVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfileVo userInfo) {
        this.userInfo = userInfo;
    }

    public TopicCommentVo getOriginalComment() {
        return originalComment;
    }

    public void setOriginalComment(TopicCommentVo originalComment) {
        this.originalComment = originalComment;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
