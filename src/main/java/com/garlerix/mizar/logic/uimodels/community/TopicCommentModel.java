/*
 * Turns the outcome of a comment request into one of two notice events, so views listen for
 * success or failure by name instead of receiving a boolean.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class TopicCommentModel extends BaseUIModel {
    public static final String EVENT_TYPE_COMMENT_SUCCESS = "event_type_comment_success";
    public static final String EVENT_TYPE_COMMENT_FAILURE = "event_type_comment_failure";

    /**
     * Fires exactly one event per call: success on true, failure on false.
     */
    public void onComment(boolean isSuccess) {
        if (isSuccess) {
            dispatchEvent(new NoticeEvent(EVENT_TYPE_COMMENT_SUCCESS));
        } else {
            dispatchEvent(new NoticeEvent(EVENT_TYPE_COMMENT_FAILURE));
        }
    }
}
