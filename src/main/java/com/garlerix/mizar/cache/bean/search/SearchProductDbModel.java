/*
 * Caches a map from string keys to tag info lists as JSON through fastjson. Any failure in either
 * direction is caught and logged instead of being thrown.
 */
package com.garlerix.mizar.cache.bean.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.Logger;

import java.util.List;
import java.util.Map;

public class SearchProductDbModel extends SingleCacheModel<Map<String, List<TagInfoVo>>> {
    @Override
    public Map<String, List<TagInfoVo>> readFromThisModel() {
        Map<String, List<TagInfoVo>> map = null;
        try {
            // The anonymous TypeReference subclass keeps the full generic type, so each value
            // parses as a list of TagInfoVo. If parsing throws, the message is logged and null is
            // returned.
            map = JSON.parseObject(getData(), new TypeReference<Map<String, List<TagInfoVo>>>() {
            });
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
        return map;
    }

    @Override
    public void writeToThisModel(Map<String, List<TagInfoVo>> model) {
        try {
            String json = JSON.toJSONString(model);
            // If serialization throws, neither the data nor the update time changes, so the
            // previous cached content stays.
            setData(json);
            setUpdateTime(System.currentTimeMillis());
        }catch (Exception e){
            Logger.e(e.getMessage());
        }

    }
}
