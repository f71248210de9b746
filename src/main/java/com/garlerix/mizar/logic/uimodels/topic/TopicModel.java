/*
 * Holds a paged list of topics and keeps copies of the same topic in step across model instances.
 * Local edits go through changeLocalTopic, which tells this model's views which position changed
 * and broadcasts a RemoteTopicChangeEvent tagged with this model. The listener set up in the
 * constructor makes every other instance swap in the new topic by id and notify its own views.
 * Loading and deleting change the list and signal EVENT_TYPE_LOCAL_TOPIC_LIST_CHANGE.
 */
package com.garlerix.mizar.logic.uimodels.topic;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.util.ArrayList;
import java.util.List;

public class TopicModel extends BaseUIModel {

    public static final String EVENT_TYPE_REMOTE_TOPIC_ITEM_CHANGE = "event_type_remote_topic_item_change";

    public static final String EVENT_TYPE_LOCAL_TOPIC_ITEM_CHANGE = "event_type_local_topic_item_change";

    public static final String EVENT_TYPE_LOCAL_TOPIC_LIST_CHANGE = "event_type_local_topic_list_change";

    private List<TopicIndexInfoVo> topicList = new ArrayList<>();

    public TopicModel(){
        addGlobalListener(EVENT_TYPE_REMOTE_TOPIC_ITEM_CHANGE, new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof RemoteTopicChangeEvent) {
                    RemoteTopicChangeEvent remoteTopicChangeEvent = (RemoteTopicChangeEvent) event;
                    // Events this instance sent itself are skipped, because its own list already
                    // holds the change; events with no source model get through.
                    if (remoteTopicChangeEvent.getSrcModel() != TopicModel.this){
                        TopicIndexInfoVo remoteTopic = remoteTopicChangeEvent.getTopic();
                        if (!ListUtil.isNullOrEmpty(topicList)) {
                            for (int i = 0; i < topicList.size(); i++) {
                                TopicIndexInfoVo topicIndexInfoVo = topicList.get(i);
                                TopicIndexVo vo = topicIndexInfoVo.getTopicIndexInfo();
                                if (vo != null) {
                                    // Topics are matched by id, not by object, because each model
                                    // keeps its own copies.
                                    TopicIndexVo remoteInfo = remoteTopic.getTopicIndexInfo();
                                    if (remoteInfo != null && remoteInfo.getTopicId() ==  vo.getTopicId()) {
                                        // Only the first match is replaced, and then the listener
                                        // returns.
                                        topicList.set(i, remoteTopic);
                                        dispatchEvent(new LocalTopicChangeEvent(i));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

    }
    /**
     * Example: with [A, B] and input [C], LOAD_NEW_DATA gives [C, A, B], LOAD_OLD_DATA gives [A,
     * B, C], and any other type gives [C]. An empty or null input leaves the list as it is.
     */
    public void setTopicListChange(List<TopicIndexInfoVo> topicList, LoadDataType what) {
        if (!ListUtil.isNullOrEmpty(topicList)) {
            switch (what) {
                case LOAD_NEW_DATA:
                    this.topicList.addAll(0, topicList);
                    break;
                case LOAD_OLD_DATA:
                    this.topicList.addAll(topicList);
                    break;
                default:
                    this.topicList.clear();
                    this.topicList.addAll(0, topicList);
                    break;
            }
        }
        // Sent even when nothing was added, so views refresh either way.
        dispatchEvent(new NoticeEvent(EVENT_TYPE_LOCAL_TOPIC_LIST_CHANGE));
    }

    public void setDeleteTopicResult(int topicId) {
        for (int i = 0; i < topicList.size(); i++) {
            TopicIndexInfoVo topicIndexInfoVo = topicList.get(i);
            if ( topicIndexInfoVo.getTopicIndexInfo().getTopicId() == topicId) {
                topicList.remove(i);
                // Stepping back keeps the index on the element that shifted into the removed slot,
                // so adjacent entries with the same id are all removed. One change event is sent
                // per removal, and none if no entry matches.
                i--;
                dispatchEvent(new NoticeEvent(EVENT_TYPE_LOCAL_TOPIC_LIST_CHANGE));
            }
        }

    }
    public Listable<TopicIndexInfoVo> getTopicListable(){
        return Common.getListableData(topicList);
    }

    @Deprecated
    public void notifyOneTopic(TopicIndexInfoVo topic){
        // Sent without a source model, so every instance's listener handles it, this one included.
        dispatchGlobalEvent(new RemoteTopicChangeEvent(topic));
    }

    public void changeLocalTopic(TopicIndexInfoVo topic){
        if (!ListUtil.isNullOrEmpty(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
                if (topicIndexInfo != null) {
                    if (topicList.get(i).getTopicIndexInfo() != null && topicIndexInfo.getTopicId() ==  topicList.get(i).getTopicIndexInfo().getTopicId()) {
                        dispatchEvent(new LocalTopicChangeEvent(i));
                        // Tagged with this model so that its own listener ignores the echo while
                        // other instances replace their copy.
                        dispatchGlobalEvent(new RemoteTopicChangeEvent(topic, this));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Carries the index of the changed item so that views can refresh just that row.
     */
    public class LocalTopicChangeEvent extends NoticeEvent{

        private int position;
        public LocalTopicChangeEvent(int position) {
            super(EVENT_TYPE_LOCAL_TOPIC_ITEM_CHANGE);
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class RemoteTopicChangeEvent extends NoticeEvent {

        private TopicIndexInfoVo topic;
        /**
         * Stays null when the event is built with the one-argument constructor.
         */
        private TopicModel srcModel;

        public RemoteTopicChangeEvent(TopicIndexInfoVo topic) {
            super(EVENT_TYPE_REMOTE_TOPIC_ITEM_CHANGE);
            if (topic == null) {
                throw new IllegalStateException("topic 不能为空");
            }
            this.topic = topic;
        }

        public RemoteTopicChangeEvent(TopicIndexInfoVo topic, TopicModel srcModel){
            super(EVENT_TYPE_REMOTE_TOPIC_ITEM_CHANGE);
            if (topic == null) {
                throw new IllegalStateException("topic 不能为空");
            }
            this.topic = topic;
            this.srcModel = srcModel;
        }

        public TopicModel getSrcModel() {
            return srcModel;
        }

        public TopicIndexInfoVo getTopic() {
            return topic;
        }
    }
}
