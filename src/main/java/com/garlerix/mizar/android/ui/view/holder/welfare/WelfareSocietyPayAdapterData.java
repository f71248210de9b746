package com.garlerix.mizar.android.ui.view.holder.welfare;

import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;

/**
 * One row of the deal detail list. type is the row kind (0 deal head, 1 topic, 2 title,
 * 3 explanation) and decides which of the other fields the row uses.
 */
public class WelfareSocietyPayAdapterData implements Serializable {
    private int type;
    // type 0
    private GrouponDealVo grouponDealVo;
    // type 1
    private TopicIndexInfoVo topicIndexInfoVo;
    // type 2
    private String titleName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GrouponDealVo getGrouponDealVo() {
        return grouponDealVo;
    }

    public void setGrouponDealVo(GrouponDealVo grouponDealVo) {
        this.grouponDealVo = grouponDealVo;
    }

    public TopicIndexInfoVo getTopicIndexInfoVo() {
        return topicIndexInfoVo;
    }

    public void setTopicIndexInfoVo(TopicIndexInfoVo topicIndexInfoVo) {
        this.topicIndexInfoVo = topicIndexInfoVo;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
