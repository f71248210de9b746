package com.garlerix.mizar.utils.dispatcher.events.entity;

import java.io.Serializable;

/**
 * Data of the DATA_RESULT_TOPIC_COLLECT event: which topic, and whether it is now collected.
 */
public class TopicCollectEntity implements Serializable {

    private final int topicId;
    private final boolean collect;

    public TopicCollectEntity(int topicId, boolean collect) {
        this.topicId = topicId;
        this.collect = collect;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isCollect() {
        return collect;
    }
}
