/*
 * Exposes a single list of topic index entries for one screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

public interface IMineCollectTopicModel {

    Listable<TopicIndexInfoVo> getTopicIndexInfoVos();
}
