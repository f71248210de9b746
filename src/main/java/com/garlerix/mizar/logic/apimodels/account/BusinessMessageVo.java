package com.garlerix.mizar.logic.apimodels.account;

import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.io.Serializable;

/**
 * A message about the user's own content: a reply, a mention, a like or a new fan. type says
 * which; userProfileVo is the user who acted, objectContent their text and referContent the text
 * it refers to.
 */
public class BusinessMessageVo implements Serializable {
    private int type;
    private UserProfileVo userProfileVo;
    private String objectContent;
    private String referContent;
    private int topicId;
    private long createdTime;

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

    public String getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(String objectContent) {
        this.objectContent = objectContent;
    }

    public String getReferContent() {
        return referContent;
    }

    public void setReferContent(String referContent) {
        this.referContent = referContent;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
