/*
 * Keeps the followed tags as an ordered id list plus an id-to-tag map. List results either append
 * to the order or replace it. A follow or unfollow result flips the cached tag's flag and
 * broadcasts a global FollowChangeEvent. A global listener registered in the constructor swaps in
 * the tag carried by such events, but only for tags this instance already caches. getTags maps
 * each position to an id, then to the tag.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.dispatcher.events.FollowChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagModel extends BaseUIModel {
    public static final String TAGS_REFRESH_CHANGE = "TAGS_REFRESH_CHANGE";
    public static final String TAGS_LOAD_MORE_CHANGE = "TAGS_LOAD_MORE_CHANGE";
    public static final String FOLLOW_TAG_CHANGE = "FOLLOW_TAG_CHANGE";
    public static final String CANCEL_FOLLOW_TAG_CHANGE = "CANCEL_FOLLOW_TAG_CHANGE";
    /**
     * Display order of tags. An id appears twice if a load-more page repeats a tag already listed.
     */
    private List<Integer> tagIDs;
    /** <tagId,TagInfoVo> */
    private HashMap<Integer, TagInfoVo> tagInfoVoMap;

    public TagModel() {
        tagIDs = new ArrayList<>();
        tagInfoVoMap = new HashMap<>();

        // Reacts only to FollowChangeEvent instances; any other event arriving here is ignored.
        EventListener followChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowChangeEvent) {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) event;
                    int tagId = followChangeEvent.getId();
                    TagInfoVo tagInfoVo = tagInfoVoMap.get(tagId);
                    TagInfoVo remoteTagInfoVo = followChangeEvent.getTagInfoVo();
                    // Events for tags not cached here, or without a tag payload, are only logged,
                    // so this model never grows from outside events.
                    if (tagInfoVo == null || remoteTagInfoVo == null) {
                        Logger.w("tagInfoVo == null " + " || remoteTagInfoVo == null ");
                    } else {
                        // The event's object replaces the cached one, so getTags returns the
                        // remote instance from then on.
                        tagInfoVoMap.put(tagId, remoteTagInfoVo);
                        dispatchEvent(new NoticeEvent(FOLLOW_TAG_CHANGE));
                    }
                }
            }
        };
        addGlobalListener("FOLLOW_CHANGE_EVENT", followChangeEventListener);
    }

    /**
     * Only TAGS_LOAD_MORE_CHANGE appends; any other type, including null-free unknown strings, is
     * treated as a refresh. Both branches fire TAGS_REFRESH_CHANGE, never TAGS_LOAD_MORE_CHANGE.
     */
    public void setMineFollowTagsResult(List<TagInfoVo> tags, String type) {
        switch (type) {
            case TAGS_LOAD_MORE_CHANGE:
                for (TagInfoVo tagInfoVo : tags) {
                    int id = tagInfoVo.getId();
                    // Appends without checking for duplicates. A repeated id is listed again and
                    // its map entry is overwritten.
                    tagIDs.add(id);
                    tagInfoVoMap.put(id, tagInfoVo);
                }
                dispatchEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
                Logger.d("加载更多");
                break;

            default:
                // Only the id order is cleared, not the map. Entries from earlier loads remain but
                // cannot be reached through getTags unless their id returns.
                tagIDs.clear();
                for (TagInfoVo tagInfoVo : tags) {
                    int id = tagInfoVo.getId();
                    tagIDs.add(id);
                    tagInfoVoMap.put(id, tagInfoVo);
                }
                dispatchEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
                Logger.d("刷新");
                break;

        }
    }

    /**
     * Does nothing but log on failure. On success the tag must already be cached, otherwise
     * setFollowed is called on null. FOLLOW_TAG_CHANGE sets followed; any other type clears it.
     */
    public void setFollowTagResult(boolean optSuccess, int tagID, String type) {
        if (optSuccess) {
            TagInfoVo tagInfoVo = tagInfoVoMap.get(tagID);
            switch (type) {
                case FOLLOW_TAG_CHANGE:
                    tagInfoVo.setFollowed(true);
                    break;

                default:
                    tagInfoVo.setFollowed(false);
                    break;
            }
            // Broadcasts the same tag instance, so other TagModels that cache this id adopt the
            // updated object.
            dispatchGlobalEvent(new FollowChangeEvent(tagID, tagInfoVo));
            tagInfoVoMap.put(tagID, tagInfoVo);
            // This refresh notice goes out through the global dispatcher rather than this model's
            // own dispatchEvent.
            dispatchGlobalEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
        } else {
            Logger.w("follow failed !");
        }
    }

    /**
     * A position resolves to an id and then to the cached tag. An id missing from the map yields
     * null.
     */
    public Listable<TagInfoVo> getTags() {
        return new Listable<TagInfoVo>() {

            @Override
            public TagInfoVo get(int position) {
                return tagIDs == null ? null : tagInfoVoMap.get(tagIDs.get(position));
            }

            @Override
            public int size() {
                return tagIDs == null ? 0 : tagIDs.size();
            }
        };
    }
}
