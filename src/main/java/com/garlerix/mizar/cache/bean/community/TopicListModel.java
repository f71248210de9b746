/*
 * Caches one topic list entry as JSON, using the nested topic index info's topic id as both the
 * row id and the sort key. Subclasses inherit this mapping unchanged.
 */
package com.garlerix.mizar.cache.bean.community;

import com.garlerix.mizar.cache.bean.MultiCacheModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class TopicListModel extends MultiCacheModel<TopicIndexInfoVo> {

    @Override
    public TopicIndexInfoVo readFromThisModel() {
        TopicIndexInfoVo topic = JsonTool.jsonToEntity(getData(), TopicIndexInfoVo.class);
        return topic;
    }

    @Override
    public void writeToThisModel(TopicIndexInfoVo apiModel) {
        // The nested topic index info must be present, or reading its topic id throws before
        // anything is stored.
        TopicIndexVo topicIndexInfo = apiModel.getTopicIndexInfo();
        int topicId = topicIndexInfo.getTopicId();
        setId(topicId);
        setData(JsonTool.entityToJson(apiModel));
        setSort(topicId);
        setUpdateTime(System.currentTimeMillis());
    }
}
