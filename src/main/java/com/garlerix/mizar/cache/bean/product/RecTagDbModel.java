/*
 * Holds a list of tag info objects as one JSON string. Writing serializes the list and stamps the
 * current epoch milliseconds; reading parses the string back into a list of tags.
 */
package com.garlerix.mizar.cache.bean.product;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.List;

public class RecTagDbModel extends SingleCacheModel<List<TagInfoVo>> {
    @Override
    public List<TagInfoVo> readFromThisModel() {
        return JsonTool.jsonToArrayEntity(getData(), TagInfoVo.class);
    }

    @Override
    public void writeToThisModel(List<TagInfoVo> newItem) {
        setData(JsonTool.entityToJson(newItem));
        setUpdateTime(System.currentTimeMillis());
    }

}
