/*
 * Holds one row of a per-tag contributor ranking: a user profile plus two int counters for
 * contributed articles and summed likes. Both counters default to 0 and are stored exactly as
 * given. The class does no sorting or summing itself, so the ranking order comes from the code
 * that builds the list.
 */
package com.garlerix.mizar.logic.apimodels.relation;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.io.Serializable;

/**
 * @Description:标签文章贡献排名
 * @ClassName TagUserContributionRankVo
 */
public class TagUserContributionRankVo implements Serializable {
    /**
     * 用户信息
     */
    private UserProfileVo userProfileVo;
    /**
     * 贡献文章数
     */
    private int topicCount;
    /**
     * 点赞数总和
     */
    private int supportCount;

    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
