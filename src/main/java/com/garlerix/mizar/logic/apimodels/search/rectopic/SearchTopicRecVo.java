/*
 * Holds the two parts of a hot-search listing: a list of keyword strings and a list of
 * TopicIndexInfoVo entries. The lists are set separately and nothing links their sizes or order,
 * so index i of one need not match index i of the other. A list that was never set reads back as
 * null.
 */
package com.garlerix.mizar.logic.apimodels.search.rectopic;

import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:热门实验室搜索
 * @ClassName SearchTopicRecVo
 */
public class SearchTopicRecVo implements Serializable {

    /**
     * 热门实验室搜索关键词列表
     */
    private List<String> hotTopicSearchKeywords;

    /**
     * 热门实验室搜索列表
     */
    private List<TopicIndexInfoVo> hotTopics;

    public List<String> getHotTopicSearchKeywords() {
        return hotTopicSearchKeywords;
    }

    public void setHotTopicSearchKeywords(List<String> hotTopicSearchKeywords) {
        this.hotTopicSearchKeywords = hotTopicSearchKeywords;
    }

    public List<TopicIndexInfoVo> getHotTopics() {
        return hotTopics;
    }

    public void setHotTopics(List<TopicIndexInfoVo> hotTopics) {
        this.hotTopics = hotTopics;
    }

}
