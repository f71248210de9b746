/*
 * Caches one IndexDiscoveryVo as JSON. Writing serializes the object and stamps the current time,
 * and reading parses the stored JSON back into the object.
 */
package com.garlerix.mizar.cache.bean.community;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class FindTopModel extends SingleCacheModel<IndexDiscoveryVo> {
    public FindTopModel(){}

    public FindTopModel(String data, long updateTime){
        super(data,updateTime);
    }

    @Override
    public IndexDiscoveryVo readFromThisModel() {
        return JsonTool.jsonToEntity(getData(),IndexDiscoveryVo.class);
    }

    @Override
    public void writeToThisModel(IndexDiscoveryVo apiModel) {
        setData(JsonTool.entityToJson(apiModel));
        // The update time is the moment of writing, not the moment the data was fetched.
        setUpdateTime(System.currentTimeMillis());
    }
}
