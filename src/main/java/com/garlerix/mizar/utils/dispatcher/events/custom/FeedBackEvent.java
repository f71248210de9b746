/*
 * A NoticeEvent built with the type REPLY_FEED_BACK_EVENT that carries a UserFeedbackVo. The
 * UserFeedbackVo can be replaced after construction through its setter.
 */
package com.garlerix.mizar.utils.dispatcher.events.custom;

import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

/**
 * @des : 回复 我的反馈相关消息
 */
public class FeedBackEvent extends NoticeEvent {

    public static final String REPLY_FEED_BACK_EVENT = "REPLY_FEED_BACK_EVENT";

    private UserFeedbackVo userFeedbackVo;

    public FeedBackEvent(UserFeedbackVo userFeedbackVo){
        // The type is fixed here, so callers of this constructor cannot choose another one.
        super(REPLY_FEED_BACK_EVENT);
        this.userFeedbackVo = userFeedbackVo;
    }
    public UserFeedbackVo getUserFeedbackVo() {
        return userFeedbackVo;
    }

    public void setUserFeedbackVo(UserFeedbackVo userFeedbackVo) {
        this.userFeedbackVo = userFeedbackVo;
    }
}
