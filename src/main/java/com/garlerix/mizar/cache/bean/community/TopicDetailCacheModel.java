/*
 * Caches one topic's detail as JSON, keyed by its topic id and stamped with the write time;
 * reading parses the JSON back into TopicInfoVo.
 */
package com.garlerix.mizar.cache.bean.community;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class TopicDetailCacheModel extends SingleCacheModel<TopicInfoVo> {

    @Override
    public TopicInfoVo readFromThisModel() {
        return JsonTool.jsonToEntity(getData(),TopicInfoVo.class);
    }

    @Override
    public void writeToThisModel(TopicInfoVo apiModel) {
        setId(apiModel.getTopicId());
        setUpdateTime(System.currentTimeMillis());
        setData(JsonTool.entityToJson(apiModel));
    }


}
