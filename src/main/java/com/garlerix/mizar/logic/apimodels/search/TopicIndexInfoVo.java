/*
 * Holds one topic entry for search results: the topic's index data, the author's profile, its tag
 * list, and two flags for whether the viewer has supported or favorited it. Equality depends only
 * on the topic id inside topicIndexInfo, so two entries for the same topic compare equal even when
 * their flags, tags or profile differ.
 */
package com.garlerix.mizar.logic.apimodels.search;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.search.top.TopicIndexVo;

import java.io.Serializable;
import java.util.List;

public class TopicIndexInfoVo implements Serializable {
    private UserProfileVo userInfo;
    /**
     * Viewer-specific flag that defaults to false until a setter runs; it plays no part in equals
     * or hashCode.
     */
    private boolean beSupported;
    private boolean beFavorited;

    public UserProfileVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfileVo userInfo) {
        this.userInfo = userInfo;
    }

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

    private List<TagInfoVo> tagInfoList;

    private TopicIndexVo topicIndexInfo;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain TopicIndexInfoVo.
        if (o == null || getClass() != o.getClass()) return false;
        TopicIndexInfoVo that = (TopicIndexInfoVo) o;
        TopicIndexVo thatTopicIndexInfo = that.getTopicIndexInfo();
        // If either side has no topicIndexInfo the result is false, so such an entry equals only
        // itself through the identity check above.
        return (thatTopicIndexInfo != null && topicIndexInfo != null &&
                thatTopicIndexInfo.getTopicId() == topicIndexInfo.getTopicId());
    }

    @Override
    public int hashCode() {
        // An entry without topicIndexInfo hashes to 0; otherwise the hash is taken from the
        // TopicIndexVo object itself.
        return topicIndexInfo != null ? topicIndexInfo.hashCode(): 0;
    }
}
