package com.garlerix.mizar.logic.apimodels.search.top;

/**
 * The older name of topic.TopicIndexVo; it adds nothing.
 */
public class TopicIndexVo extends com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo {
}
