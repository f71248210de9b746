/*
 * Keeps the user's collected topic entries in one list, updated by load type. The view reads the
 * list through a Listable wrapper.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.imodel.mine.IMineCollectTopicModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MineCollectTopicModel extends BaseUIModel implements IMineCollectTopicModel {
    private List<TopicIndexInfoVo> topicIndexInfoVos = new ArrayList<>();

    public MineCollectTopicModel() {

    }

    public void setTopicListResult(List<TopicIndexInfoVo> apiResult, LoadDataType loadDataType) {
        // An empty or null result leaves the list untouched in every mode, so a refresh that
        // returns nothing keeps the old entries.
        if (!ListUtil.isEmpty(apiResult)) {
            switch (loadDataType) {
                case LOAD_NEW_DATA:
                    // Newer entries go in front in their given order, so [a,b] plus new [x,y]
                    // gives [x,y,a,b].
                    topicIndexInfoVos.addAll(0, apiResult);
                    break;
                case LOAD_OLD_DATA:
                    topicIndexInfoVos.addAll(apiResult);
                    break;
                default:
                    // Any other load type replaces the whole list with the result.
                    topicIndexInfoVos.clear();
                    topicIndexInfoVos.addAll(apiResult);
                    break;
            }
        }
    }

    @Override
    public Listable<TopicIndexInfoVo> getTopicIndexInfoVos() {
        return Common.getListableData(topicIndexInfoVos);
    }
}
