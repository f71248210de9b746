/*
 * Keeps the people found by a search: an ordered list of user ids for display order and a map from
 * id to UserProfileVo for lookup and in-place updates such as follow state. setApiResult fills
 * both, getUserProfileVos reads each position through the id list into the map, and clearDatas
 * resets them together with the keyword.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.search.IResultSearchPersonModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultSearchPersonModel extends BaseUIModel implements IResultSearchPersonModel {

    public static final String RESULT_SEARCH_KANGXIAOBAI_CHANGED = "RESULT_SEARCH_KANGXIAOBAI_CHANGED";
    private List<Integer> userIds = new ArrayList<Integer>();
    private HashMap<Integer, UserProfileVo> userProfileVoMap = new HashMap<Integer, UserProfileVo>();
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setApiResult(List<UserProfileVo> apiResult, LoadDataType loadDataType) {

        // LOADING_DATA and LOAD_NEW_DATA start over, and any other type appends the page after the
        // users already held.
        switch (loadDataType) {
            case LOADING_DATA:
            case LOAD_NEW_DATA:
                userIds.clear();
                userProfileVoMap.clear();
                break;
            default:
                break;
        }

        // A repeated id is added to the list again while the map keeps only the latest profile, so
        // both positions show that one profile.
        for (UserProfileVo userProfileVo : apiResult) {
            int id = userProfileVo.getId();
            userIds.add(id);
            userProfileVoMap.put(id, userProfileVo);
        }
    }

    @Override
    public Listable<UserProfileVo> getUserProfileVos() {
        return new Listable<UserProfileVo>() {

            @Override
            public UserProfileVo get(int position) {
                int userId = userIds.get(position);
                // Returns null while the map is empty, even if ids are present.
                return (userProfileVoMap == null
                        || userProfileVoMap.size() == 0) ? null
                        : userProfileVoMap.get(userId);
            }

            @Override
            public int size() {
                return userIds == null ? 0 : userIds.size();
            }
        };
    }

    /**
     * Only a loaded user changes; an id the list does not hold is ignored.
     */
    public void setFollowResult(int userId, boolean isFollow) {
        UserProfileVo userProfileVo = userProfileVoMap.get(userId);
        if (userProfileVo != null) userProfileVo.setBeFollowed(isFollow);
    }

    public UserProfileVo getUserProfileVo(int userId) {
        // Null for an id this search did not return.
        return userIds.contains(userId) ?  userProfileVoMap.get(userId) : null;
    }


    public void clearDatas() {
        // The keyword becomes an empty string, not null.
        keyWord = "";
        userIds.clear();
        userProfileVoMap.clear();
    }
}
