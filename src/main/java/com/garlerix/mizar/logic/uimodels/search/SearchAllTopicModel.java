/*
 * Holds the topic list of a search along with the keyword, a product id and a topic type (1 by
 * default). API pages are merged by load type, a deleted topic is removed by its id, and
 * getTimesTamp reports the modified time of the last entry that has topic info.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.imodel.search.ISearchAllTopicModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchAllTopicModel extends BaseUIModel implements ISearchAllTopicModel {

    private String keyWord;
    private int productId;
    private int topicType = 1;

    private List<TopicIndexInfoVo> topicIndexInfoVos = new ArrayList<>();

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getProductId() {
        return productId;
    }

    @Override
    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public int getTopicType() {
        return topicType;
    }

    @Override
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    @Override
    public Listable<TopicIndexInfoVo> getTopicIndexInfoVoListable() {
        return Common.getListableData(topicIndexInfoVos);
    }

    public void setTopicInfoVoListResult(List<TopicIndexInfoVo> result, LoadDataType loadDataType) {
        // An empty or null page leaves the current list as it is.
        if (ListUtil.isEmpty(result)) {
            return;
        }

        // LOADING_DATA and unknown types replace the list, LOAD_OLD_DATA appends at the end, and
        // LOAD_NEW_DATA inserts at the front.
        switch (loadDataType) {
            case LOADING_DATA:
            default:
                topicIndexInfoVos.clear();
                topicIndexInfoVos.addAll(result);
                break;
            case LOAD_OLD_DATA:
                topicIndexInfoVos.addAll(result);
                break;
            case LOAD_NEW_DATA:
                topicIndexInfoVos.addAll(0, result);
                break;
        }
    }

    /**
     * Removes only the first topic whose id matches and then stops; an id not in the list changes
     * nothing. The break matters because the loop bound was taken before the removal shrank the
     * list.
     */
    public void setDeleteTopicResult(int topicId) {
        int topicSize = topicIndexInfoVos.size();
        for (int pos = 0; pos < topicSize; pos++) {
            TopicIndexInfoVo topicIndexInfoVo = topicIndexInfoVos.get(pos);
            if (topicIndexInfoVo.getTopicIndexInfo().getTopicId() == topicId) {
                topicIndexInfoVos.remove(topicIndexInfoVo);
                break;
            }
        }
    }

    /**
     * Returns the modified time of the last entry whose TopicIndexVo is non-null, or 0 when the
     * list is empty or no entry has one. The loop overwrites the value at each such entry, e.g.
     * times 30, 20 and then an entry without info give 20.
     */
    public long getTimesTamp() {
        long timestamp = 0;
        int hasCount = topicIndexInfoVos.size();
        if (hasCount > 0) {
            TopicIndexVo topicIndexVo = topicIndexInfoVos.get(hasCount - 1).getTopicIndexInfo();
            if (topicIndexVo != null) {
                timestamp = topicIndexVo.getModifiedTime();
            }
        }

        for (TopicIndexInfoVo topicIndexInfoVo : topicIndexInfoVos) {
            TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicIndexVo != null) {
                timestamp = topicIndexVo.getModifiedTime();
                Logger.d("timestamp = " + timestamp);
            }
        }
        return timestamp;
    }
}
