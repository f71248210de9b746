/*
 * Keeps the tags a user follows as an ordered id list plus a map from id to tag. It exposes them
 * through a live Listable view and toggles each tag's followed flag in place.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowTagsModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFollowTagsModel extends BaseUIModel implements IMineFollowTagsModel {
    private int userId;
    /**
     * Row order comes from this list, and the tag objects come from tagInfoVoMap under the same
     * id.
     */
    private List<Integer> tagIDs = new ArrayList<>();
    private HashMap<Integer, TagInfoVo> tagInfoVoMap = new HashMap<>();


    public MineFollowTagsModel() {

    }

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public Listable<TagInfoVo> getFollowTagsList() {
        // The view reads the fields on every call. It returns null for any position while the map
        // is empty.
        return new Listable<TagInfoVo>() {
            @Override
            public TagInfoVo get(int position) {
                if (null == tagInfoVoMap || tagInfoVoMap.size() == 0) {
                    return null;
                }
                return tagInfoVoMap.get(tagIDs.get(position));
            }

            @Override
            public int size() {
                return null == tagIDs ? 0 : tagIDs.size();
            }
        };
    }

    /**
     * LOADING_DATA falls through to LOAD_NEW_DATA and both clear. Every other load type appends.
     */
    public void setFollowTagsResult(List<TagInfoVo> tags, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOADING_DATA:
            case LOAD_NEW_DATA:
                tagIDs.clear();
                tagInfoVoMap.clear();
        }
        // A repeated id adds a second row, and both rows then show the later tag from the map.
        for (TagInfoVo tagInfoVo : tags) {
            int id = tagInfoVo.getId();
            tagIDs.add(id);
            tagInfoVoMap.put(id, tagInfoVo);
        }
    }

    /**
     * The tag must already be in the map. Only the followed flag changes, and the list order stays
     * the same.
     */
    public void setFollowTag(int tagId, boolean isFollow) {
        TagInfoVo tagInfoVo = tagInfoVoMap.get(tagId);
        tagInfoVo.setFollowed(isFollow);
    }

    public TagInfoVo getTagInfoVo(int tagId) {
        return tagInfoVoMap.get(tagId);
    }
}
