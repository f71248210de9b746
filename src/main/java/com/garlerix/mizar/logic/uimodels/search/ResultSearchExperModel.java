/*
 * Keeps topic search results as an ordered topic id list plus an id-to-topic map, filled page by
 * page and announced with RESULT_SEARCH_EXPER_CHANGED. The UI reads them through a live Listable
 * and toggles support with setTopicSupportted, which edits the held topic and broadcasts a
 * TopicChangeEvent globally. A listener on "topic_change_event" copies incoming topics over
 * entries this model already holds.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.dispatcher.events.TopicChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultSearchExperModel extends BaseUIModel {

    public static final String RESULT_SEARCH_EXPER_CHANGED = "RESULT_SEARCH_EXPER_CHANGED";

    private List<Integer> topicIds = new ArrayList<Integer>();
    private HashMap<Integer, TopicIndexInfoVo> topicDataMap = new HashMap<Integer, TopicIndexInfoVo>();

    public ResultSearchExperModel() {
        EventListener topicChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof TopicChangeEvent) {
                    TopicChangeEvent topicChangeEvent = (TopicChangeEvent) event;
                    int topicId = topicChangeEvent.getTopicId();
                    // Only topics already in this result are replaced, by the event's object;
                    // unknown ids are logged and skipped.
                    TopicIndexInfoVo localTopic = topicDataMap.get(topicId);
                    TopicIndexInfoVo remoteTopic = topicChangeEvent.getTopic();
                    if (localTopic != null && remoteTopic != null) {
                        topicDataMap.put(topicId, remoteTopic);
                        dispatchEvent(new NoticeEvent(RESULT_SEARCH_EXPER_CHANGED));
                    } else {
                        Logger.w("localTopic == null  || remoteTopic == null");
                    }
                }
            }
        };
        addGlobalListener("topic_change_event", topicChangeEventListener);
    }

    public Listable<TopicIndexInfoVo> getTopicIndexInfoVoListable() {
        return new Listable<TopicIndexInfoVo>() {
            @Override
            public TopicIndexInfoVo get(int position) {
                // On an empty list any position returns null; otherwise position must be below
                // size().
                if (topicIds == null || topicIds.size() == 0) {
                    return null;
                }
                return topicDataMap.get(topicIds.get(position));
            }

            @Override
            public int size() {
                return topicIds == null ? 0 : topicIds.size();
            }
        };
    }

    /**
     * 设置最新搜索结果，非加载更多时清除之前的缓存
     * @param topicIndexInfoVoList
     * @param isLoadMore  true 在原来的基础上添加数据
     */
    public void setTopicInfoVoListResult(List<TopicIndexInfoVo> topicIndexInfoVoList, boolean isLoadMore) {
        // Without load more, both containers are emptied first. With it, new ids are appended, and
        // a repeated id keeps a single map entry holding the newest topic.
        if (!isLoadMore) {
            topicIds.clear();
            topicDataMap.clear();
        }
        for (TopicIndexInfoVo topic : topicIndexInfoVoList) {
            // Each topic must carry a TopicIndexVo, because its topic id is the key for both
            // containers.
            TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
            int topicId = topicIndexInfo.getTopicId();
            topicIds.add(topicId);
            topicDataMap.put(topicId, topic);
        }
        dispatchEvent(new NoticeEvent(RESULT_SEARCH_EXPER_CHANGED));
    }

    public void setTopicSupportted(int topicId, boolean isSupport) {
        TopicIndexInfoVo topic = topicDataMap.get(topicId);
        // An id not held here changes nothing and raises no event.
        if (topic != null) {
            topic.setBeSupported(isSupport);
            TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
            // Example: a count of 10 becomes 11 on support and 9 on withdrawal, and both the flag
            // and the count change on the held object before the broadcast.
            int supportCount = topicIndexInfo.getSupportCount();
            if (isSupport) {
                supportCount++;
            } else {
                supportCount--;
            }
            topicIndexInfo.setSupportCount(supportCount);
            dispatchGlobalEvent(new TopicChangeEvent(topicId, topic));
        } else {
            Logger.w("topic == null");
        }
    }
}
