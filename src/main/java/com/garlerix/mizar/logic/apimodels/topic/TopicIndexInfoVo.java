/*
 * Pairs a topic's index entry with its author, tags and the viewer's like and favorite flags.
 * Equality is defined by topic id, so two instances for the same topic match even when other
 * fields differ. toString lists all five fields.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.io.Serializable;
import java.util.List;

public class TopicIndexInfoVo implements Serializable {
    private UserProfileVo userInfo;
    private TopicIndexVo topicIndexInfo;
    private List<TagInfoVo> tagInfoList;
    private boolean beSupported;     // 是否点赞过
    private boolean beFavorited;     // 是否收藏过


    public UserProfileVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfileVo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The getters here use get rather than is, and getBeFavorite drops the trailing d of its field
     * and setter, so callers must use these exact names.
     */
    public boolean getBeSupported() {
        return beSupported;
    }

    public void setBeSupported(boolean beSupported) {
        this.beSupported = beSupported;
    }

    public boolean getBeFavorite() {
        return beFavorited;
    }

    public void setBeFavorited(boolean beFavorited) {
        this.beFavorited = beFavorited;
    }

    public List<TagInfoVo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfoVo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public TopicIndexVo getTopicIndexInfo() {
        return topicIndexInfo;
    }

    public void setTopicIndexInfo(TopicIndexVo topicIndexInfo) {
        this.topicIndexInfo = topicIndexInfo;
    }

    @Override
    public String toString() {
        return "TopicIndexInfoVo{" +
                "userInfo=" + userInfo +
                ", topicIndexInfo=" + topicIndexInfo +
                ", tagInfoList=" + tagInfoList +
                ", beSupported=" + beSupported +
                ", beFavorited=" + beFavorited +
                '}';
    }

    /**
     * The same reference is equal. Otherwise both must be exactly this class, and both must hold a
     * non-null topicIndexInfo, compared only by getTopicId. If either side lacks topicIndexInfo
     * the result is false, so two such instances are unequal unless they are the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopicIndexInfoVo that = (TopicIndexInfoVo) o;
        TopicIndexVo thatTopicIndexInfo = that.getTopicIndexInfo();

        if (thatTopicIndexInfo != null && topicIndexInfo != null) {
            return !(thatTopicIndexInfo.getTopicId() != topicIndexInfo.getTopicId());
        }

        return false;
    }

    /**
     * Delegates to TopicIndexVo.hashCode, or returns 0 when topicIndexInfo is null.
     */
    @Override
    public int hashCode() {
        return topicIndexInfo != null ? topicIndexInfo.hashCode() : 0;
    }
}
