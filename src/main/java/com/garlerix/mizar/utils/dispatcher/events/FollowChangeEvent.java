/*
 * Follow-change notice whose type is FOLLOW_CHANGE_EVENT, carrying an id plus either a user
 * profile or a tag. Each constructor fills only its own object, so the other stays null unless its
 * setter is called.
 */
package com.garlerix.mizar.utils.dispatcher.events;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

public class FollowChangeEvent extends NoticeEvent {

    /**
     * Both constructors pass this to the superclass constructor as the event's type name.
     */
    public static final String FOLLOW_CHANGE_EVENT = "FOLLOW_CHANGE_EVENT";

    private int id;

    private UserProfileVo userProfileVo;

    private TagInfoVo tagInfoVo;

    public FollowChangeEvent(int id, UserProfileVo userProfileVo) {
        super(FOLLOW_CHANGE_EVENT);
        this.id = id;
        this.userProfileVo = userProfileVo;
    }

    public FollowChangeEvent(int id, TagInfoVo tagInfoVo) {
        super(FOLLOW_CHANGE_EVENT);
        this.id = id;
        this.tagInfoVo = tagInfoVo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserProfileVo getUserProfileVo() {
        return userProfileVo;
    }

    public void setUserProfileVo(UserProfileVo userProfileVo) {
        this.userProfileVo = userProfileVo;
    }

    public TagInfoVo getTagInfoVo() {
        return tagInfoVo;
    }

    public void setTagInfoVo(TagInfoVo tagInfoVo) {
        this.tagInfoVo = tagInfoVo;
    }
}
