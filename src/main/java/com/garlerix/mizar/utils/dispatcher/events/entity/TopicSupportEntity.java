package com.garlerix.mizar.utils.dispatcher.events.entity;

import java.io.Serializable;

/**
 * Data of the DATA_RESULT_TOPIC_SUPPORT event: which topic, and whether it is now supported.
 */
public class TopicSupportEntity implements Serializable {

    private final int topicId;
    private final boolean support;

    public TopicSupportEntity(int topicId, boolean support) {
        this.topicId = topicId;
        this.support = support;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isSupport() {
        return support;
    }
}
