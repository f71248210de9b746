/*
 * Read-only state of a topic detail screen: topic id, topic info, a list of adapter items, a
 * comment list and a load-complete flag.
 */
package com.garlerix.mizar.logic.imodel.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;

public interface ITopicDetailModel {

    int getTopicId();

    Listable<TopicDetailAdapterItemVo> gainLisableResultDats();

    TopicInfoVo getTopicDetailInfo();

    Listable<TopicCommentVo> gainCommentListable();

    /**
     * Lets callers check whether loading has finished before they read the data.
     */
    boolean topicDetailLoadComplete();

}
