/*
 * Exposes topic index infos as a list; the topic type can be both set and read, while the keyword
 * and product id can only be set.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

public interface ISearchAllTopicModel {
    public Listable<TopicIndexInfoVo> getTopicIndexInfoVoListable();

    int getTopicType();

    void setTopicType(int type);

    void setKeyWord(String keyWord);

    void setProductId(int productId);
}
