/*
 * Backs a search landing view with the hot topics and hot search keywords taken from one
 * SearchTopicRecVo. setUserTopicInfoVoList loads both and raises SEARCH_EXPER_CHANGED, and two
 * live Listables expose them to the UI. Support toggles edit the held topic and broadcast a
 * TopicChangeEvent globally. A listener on "topic_change_event" replaces topics this model already
 * holds with the broadcast copy.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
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

public class SearchExperModel extends BaseUIModel {

    public static final String SEARCH_EXPER_CHANGED = "seachExperChanged";
    private List<String> hotTopicSearchKeywords;
    /**
     * Both lists stay null until the first setUserTopicInfoVoList call, and the Listables report
     * size 0 until then.
     */
    private List<Integer> topicIds;
    private HashMap<Integer, TopicIndexInfoVo> topicDataMap = new HashMap<Integer, TopicIndexInfoVo>();

    public SearchExperModel() {
        EventListener topicChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof TopicChangeEvent) {
                    TopicChangeEvent topicChangeEvent = (TopicChangeEvent) event;
                    int topicId = topicChangeEvent.getTopicId();
                    TopicIndexInfoVo localTopic = topicDataMap.get(topicId);
                    TopicIndexInfoVo remoteTopic = topicChangeEvent.getTopic();
                    // Topics never loaded here are ignored with a warning, so the map gains
                    // entries only from setUserTopicInfoVoList.
                    if (localTopic != null && remoteTopic != null) {
                        topicDataMap.put(topicId, remoteTopic);
                        dispatchEvent(new NoticeEvent(SEARCH_EXPER_CHANGED));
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
     * 设置搜索页面热门话题及热门搜索关键词
     *
     * @param searchTopicRecVo
     */
    public void setUserTopicInfoVoList(SearchTopicRecVo searchTopicRecVo) {
        List<TopicIndexInfoVo> topicIndexInfoVoList = searchTopicRecVo.getHotTopics();
        // Stores the keyword list as given. searchTopicRecVo and its hot topic list must not be
        // null, because both are dereferenced.
        hotTopicSearchKeywords = searchTopicRecVo.getHotTopicSearchKeywords();
        // A new id list replaces the old one, but the map is not cleared. Topics from earlier
        // calls stay stored, and get reaches only those whose ids are in the new list.
        topicIds = new ArrayList<Integer>();
        for (TopicIndexInfoVo topic : topicIndexInfoVoList) {
            TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
            int topicId = topicIndexInfo.getTopicId();
            topicIds.add(topicId);
            topicDataMap.put(topicId, topic);
        }
        dispatchEvent(new NoticeEvent(SEARCH_EXPER_CHANGED));
    }

    public void setTopicSupportted(int topicId, boolean isSupport) {
        TopicIndexInfoVo topic = topicDataMap.get(topicId);
        if (topic != null) {
            topic.setBeSupported(isSupport);
            TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
            // Example: 4 supports become 5 on support and 3 on withdrawal, and the broadcast
            // carries this same changed object.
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

    public Listable<String> getHotTopicSearchKeywords() {
        return new Listable<String>() {
            @Override
            public String get(int position) {
                // With no keywords any position returns null; otherwise position must be below
                // size().
                if (hotTopicSearchKeywords == null || hotTopicSearchKeywords.size() == 0) {
                    return null;
                }
                return hotTopicSearchKeywords.get(position);
            }

            @Override
            public int size() {
                return hotTopicSearchKeywords == null ? 0 : hotTopicSearchKeywords.size();
            }
        };
    }
}
