/*
 * Caches a single search topic recommendation as JSON. writeToThisModel serializes it and sets the
 * update time to the current milliseconds, and readFromThisModel parses the stored text back into
 * that type.
 */
package com.garlerix.mizar.cache.bean.search;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class SearchExperienceDbModel extends SingleCacheModel<SearchTopicRecVo> {


    @Override
    public SearchTopicRecVo readFromThisModel() {
        return JsonTool.jsonToEntity(getData(), SearchTopicRecVo.class);
    }

    @Override
    public void writeToThisModel(SearchTopicRecVo model) {
        setData(JsonTool.entityToJson(model));
        setUpdateTime(System.currentTimeMillis());
    }

}
