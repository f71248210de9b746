/*
 * Carries one row of a topic detail view: an int type plus optional payloads for a user profile,
 * text, picture content, a product, a comment and tags, along with creation time, recent likers
 * and comment count. Nothing in the class ties type to which payload is set. It only stores what
 * callers put in, and reading a payload that was never set returns null.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

import java.io.Serializable;
import java.util.List;

public class TopicDetailAdapterItemVo implements Serializable {
    /**
     * Plain int with no defined values in this class; it is 0 when never set.
     */
    private int type;
    private UserProfileVo userProfileVo;
    private String content;
    private String picContent;
    private ProductInfoVo productInfoVo;
    private TopicCommentVo topicCommentVo;
    private List<TagInfoVo> tagInfoList;
    /**
     * A long that stays 0 until setCreateTime is called.
     */
    private long createTime;
    private List<UserProfileVo> recentLikeUsers;// 最近点赞的人
    /**
     * Stored as given, with no clamping, unlike TopicInfoVo.getCommentCount, which turns negatives
     * into 0.
     */
    private int commentCount;// 评论数

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicContent() {
        return picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public ProductInfoVo getProductInfoVo() {
      return productInfoVo;
    }

    public void setProductInfoVo(ProductInfoVo productInfoVo) {
        this.productInfoVo = productInfoVo;
    }

    public TopicCommentVo getTopicCommentVo() {
        return topicCommentVo;
    }

    public void setTopicCommentVo(TopicCommentVo topicCommentVo) {
        this.topicCommentVo = topicCommentVo;
    }

    public List<TagInfoVo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfoVo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<UserProfileVo> getRecentLikeUsers() {
        return recentLikeUsers;
    }

    public void setRecentLikeUsers(List<UserProfileVo> recentLikeUsers) {
        this.recentLikeUsers = recentLikeUsers;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
