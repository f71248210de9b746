/*
 * Holds the discovery data for the find screen and its own TopicModel. setFindTopData swaps the
 * whole discovery object and fires EVENT_TYPE_FIND_TOP_CHANGE. Two listable views then read tags
 * and promoted sites from whichever object is current. Both views treat a missing object or a
 * missing inner list as empty.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class FindModel extends BaseUIModel {
    public static final String EVENT_TYPE_FIND_TOP_CHANGE = "event_type_find_top_change";

    private TopicModel topicModel = new TopicModel();

    /**
     * The single source behind both listable views; replacing it changes both at once.
     */
    private IndexDiscoveryVo findTopData;

    public TopicModel getTopicModel() {
        return topicModel;
    }

    /**
     * Null is accepted, and both views then report size 0.
     */
    public void setFindTopData(IndexDiscoveryVo findTopData) {
        this.findTopData = findTopData;
        dispatchEvent(new NoticeEvent(EVENT_TYPE_FIND_TOP_CHANGE));
    }

    /**
     * Both the object and its tag list are checked on every call. An index past the size still
     * throws from List.get.
     */
    public Listable<TagInfoVo> getTagsListable() {
        return new Listable<TagInfoVo>() {
            @Override
            public TagInfoVo get(int position) {
                return (findTopData == null || findTopData.getTags() == null) ?
                        null : findTopData.getTags().get(position);
            }

            @Override
            public int size() {
                return (findTopData == null || findTopData.getTags() == null) ?
                        0 : findTopData.getTags().size();
            }
        };
    }

    /**
     * Same lazy pattern as the tag view, reading the promoted-site list instead.
     */
    public Listable<PromoteSiteVo> getPromoteListable() {
        return new Listable<PromoteSiteVo>() {
            @Override
            public PromoteSiteVo get(int position) {
                return (findTopData == null || findTopData.getPromoteSites() == null) ?
                        null : findTopData.getPromoteSites().get(position);
            }

            @Override
            public int size() {
                return (findTopData == null || findTopData.getPromoteSites() == null) ?
                        0 : findTopData.getPromoteSites().size();
            }
        };
    }
}
