/*
 * Supplies crowd tags and selected crowd tags as separate lists, a selected topic and a topic id,
 * while hasPositionData answers for a given step index.
 */
package com.garlerix.mizar.logic.imodel.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;

public interface IHealthAssistantModel {
    boolean hasPositionData(int step);

    TopicInfoVo getSelectTopicInfovo();

    Listable<TagInfoVo> getLisableCrowdTag();

    Listable<TagInfoVo> getLisableSelectCrowdTag();

    int getRecommentTopicId();
}
