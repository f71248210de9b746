/*
 * Bundles one topic's information with its tag list into a single serializable object; both
 * accessor pairs store and return references unchanged.
 */
package com.garlerix.mizar.logic.apimodels.tag;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签详情
 */
public class TagAndTopicVo implements Serializable {
    private TopicInfoVo topicInfoVo;
    /**
     * The field is the concrete ArrayList type, so callers must pass an ArrayList rather than any
     * List.
     */
    private ArrayList<TagInfoVo> tagInfoVo;

    public ArrayList<TagInfoVo> getTagInfoVo() {
        return tagInfoVo;
    }

    public void setTagInfoVo(ArrayList<TagInfoVo> tagInfoVo) {
        this.tagInfoVo = tagInfoVo;
    }

    public TopicInfoVo getTopicInfoVo() {
        return topicInfoVo;
    }

    public void setTopicInfoVo(TopicInfoVo topicInfoVo) {
        this.topicInfoVo = topicInfoVo;
    }
}
