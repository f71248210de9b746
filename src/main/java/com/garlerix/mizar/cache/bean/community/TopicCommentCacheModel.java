/*
 * Caches one topic comment as JSON, keyed by the comment id and grouped under its topic; reading
 * parses the JSON back.
 */
package com.garlerix.mizar.cache.bean.community;

import com.garlerix.mizar.cache.bean.MultiCacheModel;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class TopicCommentCacheModel extends MultiCacheModel<TopicCommentVo> {
    @Override
    public TopicCommentVo readFromThisModel() {
        return JsonTool.jsonToEntity(getData(),TopicCommentVo.class);
    }

    @Override
    public void writeToThisModel(TopicCommentVo apiModel) {
        setId(apiModel.getId());
        // The owner is the topic id, so comments group by topic, and the sort key equals the
        // comment id.
        setOwnerId(apiModel.getTopicId());
        setData(JsonTool.entityToJson(apiModel));
        setSort(apiModel.getId());
        setUpdateTime(System.currentTimeMillis());
    }
}
