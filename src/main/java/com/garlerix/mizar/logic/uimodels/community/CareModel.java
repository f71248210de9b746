/*
 * Holds the tag list for the care screen along with its own TopicModel. Setting the tags fires
 * EVENT_TYPE_CARE_TOP_CHANGE so listeners reread them through the listable view.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.List;

public class CareModel extends BaseUIModel {
    public static final String EVENT_TYPE_CARE_TOP_CHANGE = "CareModel_care_top_change";

    /**
     * Each CareModel owns a separate TopicModel for its topic feed.
     */
    private TopicModel topicModel = new TopicModel();

    private List<TagInfoVo> careTags;

    public TopicModel getTopicModel() {
        return topicModel;
    }

    public void setCareTags(List<TagInfoVo> careTags) {
        this.careTags = careTags;
        dispatchEvent(new NoticeEvent(EVENT_TYPE_CARE_TOP_CHANGE));
    }

    /**
     * The view reads careTags on each call, so it follows later setCareTags calls. A null list
     * reports size 0 and get returns null.
     */
    public Listable<TagInfoVo> getTagsListable() {
        return new Listable<TagInfoVo>() {
            @Override
            public TagInfoVo get(int position) {
                return careTags == null ? null : careTags.get(position);
            }

            @Override
            public int size() {
                return careTags == null ? 0 : careTags.size();
            }
        };
    }
}
