/*
 * Wraps a single TagInfoVo list; the getter returns the stored reference, or null until setTags is
 * called.
 */
package com.garlerix.mizar.logic.apimodels.product;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.util.List;

/**
 * @Description:索引发现关联标签数据
 * @ClassName IndexDiscoveryVo
 */
public class IndexDiscoveryVo {

    /**
     * 索引发现集合
     */
    private List<TagInfoVo> tags;

    public List<TagInfoVo> getTags() {
        return tags;
    }

    public void setTags(List<TagInfoVo> tags) {
        this.tags = tags;
    }
}
