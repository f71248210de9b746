/*
 * Topic-change notice whose type is "topic_change_event", carrying a topic id and the topic's
 * index info. Both are set at construction and can be replaced through setters.
 */
package com.garlerix.mizar.utils.dispatcher.events;

import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

public class TopicChangeEvent extends NoticeEvent {

    /**
     * Lowercase, unlike FOLLOW_CHANGE_EVENT, so comparisons must use this constant's exact value.
     */
    public static final String TOPIC_CHANGE_EVENT="topic_change_event";

    private int topicId;

    private TopicIndexInfoVo topic;

    public TopicChangeEvent(int topicId,TopicIndexInfoVo topic) {
        super(TOPIC_CHANGE_EVENT);
        this.topicId = topicId;
        this.topic=topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public TopicIndexInfoVo getTopic() {
        return topic;
    }

    public void setTopic(TopicIndexInfoVo topic) {
        this.topic = topic;
    }
}
