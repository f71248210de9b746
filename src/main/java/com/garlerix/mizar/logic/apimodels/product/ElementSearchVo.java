/*
 * Carries the result of a keyword search as three separately set parts: a flat TagInfoVo list, a
 * map from a string key to its own TagInfoVo list, and a nested IndexDiscoveryVo holding another
 * tag list. No field is initialised, so each getter returns null until its setter runs.
 */
package com.garlerix.mizar.logic.apimodels.product;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 关键词搜索（索引发现）返回对象
 * @ClassName: ElementSearchVo
 */
public class ElementSearchVo implements Serializable {
    private List<TagInfoVo> tagInfoVo;
    //商品标签名
    private HashMap<String, List<TagInfoVo>> tagNameLsit;
    //索引发现关联标签数据
    private IndexDiscoveryVo indexDiscover;

    public List<TagInfoVo> getTagInfoVo() {
        return tagInfoVo;
    }

    public void setTagInfoVo(List<TagInfoVo> tagInfoVo) {
        this.tagInfoVo = tagInfoVo;
    }

    public HashMap<String, List<TagInfoVo>> getTagNameLsit() {
        return tagNameLsit;
    }

    /**
     * Takes a HashMap rather than any Map, so a caller holding another Map type must copy it into
     * a HashMap first.
     */
    public void setTagNameLsit(HashMap<String, List<TagInfoVo>> tagNameLsit) {
        this.tagNameLsit = tagNameLsit;
    }

    public IndexDiscoveryVo getIndexDiscover() {
        return indexDiscover;
    }

    public void setIndexDiscover(IndexDiscoveryVo indexDiscover) {
        this.indexDiscover = indexDiscover;
    }
}
