/*
 * Carries recommended search tags as a map from a string key to a TagInfoVo list; the getter
 * returns the stored map, or null until it is set.
 */
package com.garlerix.mizar.logic.apimodels.search;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description:商品搜索推荐标签（标签搜索、热门搜索）
 * @ClassName SearchProductRecVo
 */
public class SearchProductRecVo implements Serializable {

    /**
     * 商品搜索推荐标签（标签搜索、热门搜索）
     */
    private Map<String, List<TagInfoVo>> tagRec;

    public Map<String, List<TagInfoVo>> getTagRec() {
        return tagRec;
    }

    public void setTagRec(Map<String, List<TagInfoVo>> tagRec) {
        this.tagRec = tagRec;
    }

}
