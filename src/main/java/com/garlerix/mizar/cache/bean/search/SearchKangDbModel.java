/*
 * Caches a list of user profiles as a JSON string and sets the update time to the write moment in
 * milliseconds. Reading parses the string back into a list of profiles.
 */
package com.garlerix.mizar.cache.bean.search;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.List;

public class SearchKangDbModel extends SingleCacheModel<List<UserProfileVo>>{
    @Override
    public List<UserProfileVo> readFromThisModel() {
        return JsonTool.jsonToArrayEntity(getData(), UserProfileVo.class);
    }

    @Override
    public void writeToThisModel(List<UserProfileVo> model) {
        setData(JsonTool.entityToJson(model));
        setUpdateTime(System.currentTimeMillis());

    }
}
