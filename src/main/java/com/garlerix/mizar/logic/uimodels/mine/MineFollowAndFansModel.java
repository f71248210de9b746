/*
 * Keeps two user lists, the people followed and the fans, each as an ordered id list plus a map
 * from id to profile. Profiles are looked up through the map, so one id can point to an updated
 * profile without reordering. The Listable views read the fields on every call, so they always
 * show current data. Follow toggles adjust the fan count and followed flag on the stored profiles.
 * setFollowResult makes sure an object held in both maps is changed only once.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowAndFansModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFollowAndFansModel extends BaseUIModel implements IMineFollowAndFansModel {
    private int userId;
    /**
     * Order comes from the id list and content from the map. If an id arrives twice across
     * appended pages, both rows show the later profile, because the map keeps the last put.
     */
    private List<Integer> followUserIds = new ArrayList<>();
    private HashMap<Integer, UserProfileVo> followUserProfileVoMap = new HashMap<>();
    private List<Integer> fansUserIDs = new ArrayList<>();
    private HashMap<Integer, UserProfileVo> fansUserMap = new HashMap<>();//粉丝数据

    public MineFollowAndFansModel() {

    }

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Only LOADING_DATA and LOAD_NEW_DATA clear the lists; the first falls through into the
     * second, since there is no break. Other load types append.
     */
    public void setMineFollowResult(List<UserProfileVo> userProfileVoList, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOADING_DATA:
            case LOAD_NEW_DATA:
                followUserIds.clear();
                followUserProfileVoMap.clear();
        }
        for (UserProfileVo userProfileVo : userProfileVoList) {
            int id = userProfileVo.getId();
            followUserIds.add(id);
            followUserProfileVoMap.put(id, userProfileVo);
        }
    }

    @Override
    public Listable<UserProfileVo> getMineFollowList() {
        // The anonymous view captures no snapshot. It reads followUserIds and the map each time it
        // is called.
        return new Listable<UserProfileVo>() {
            @Override
            public UserProfileVo get(int position) {
                // Returns null whenever the map is empty, whatever the position. Otherwise an
                // out-of-range position throws from the id list.
                if (null == followUserProfileVoMap || followUserProfileVoMap.size() == 0) {
                    return null;
                }
                return followUserProfileVoMap.get(followUserIds.get(position));
            }

            @Override
            public int size() {
                return null == followUserIds ? 0 : followUserIds.size();
            }
        };
    }

    /**
     * Only ids in the follow list are changed. The stored profile is mutated in place, its fan
     * count moves by one, and its followed flag is set.
     */
    public void setFollowPerson(final int userID, boolean follow) {
        if (followUserIds.contains(userID)) {
            UserProfileVo userProfileVo = followUserProfileVoMap.get(userID);
            int fansCount = userProfileVo.getFanCount();
            if (follow) {
                fansCount++;
            } else {
                fansCount--;
            }
            userProfileVo.setFanCount(fansCount);
            userProfileVo.setBeFollowed(follow);
        }
    }

    /**
     * Swaps in the given profile only for ids already cached in a map. The id lists stay as they
     * are, so row order is kept.
     */
    public void setGlobalFollowResult(UserProfileVo globalUserProfileVo) {
        int globalUserId = globalUserProfileVo.getId();

        //关注的人缓存
        UserProfileVo userProfileVoFollow = followUserProfileVoMap.get(globalUserId);
        if (userProfileVoFollow != null) {
            followUserProfileVoMap.put(globalUserId, globalUserProfileVo);
        }

        //粉丝缓存
        UserProfileVo userProfileVoFans = fansUserMap.get(globalUserId);
        if (userProfileVoFans != null) {
            fansUserMap.put(globalUserId, globalUserProfileVo);
        }
    }


    public UserProfileVo getFollowUserProfileVo(int userId) {
        return followUserProfileVoMap.get(userId);
    }

    /**
     * Only LOAD_OLD_DATA appends. Every other load type clears both fan structures first.
     */
    public void setMineFansResult(List<UserProfileVo> apiResult, LoadDataType loadDataType) {
        switch (loadDataType) {
            case LOAD_OLD_DATA:
                break;
            default:
                fansUserIDs.clear();
                fansUserMap.clear();
                break;
        }
        for (UserProfileVo userProfileVo : apiResult) {
            int id = userProfileVo.getId();
            fansUserIDs.add(id);
            fansUserMap.put(id, userProfileVo);
        }
    }

    @Override
    public Listable<UserProfileVo> getMineFansList() {
        return new Listable<UserProfileVo>() {
            @Override
            public UserProfileVo get(int position) {
                if (null == fansUserMap || fansUserMap.size() == 0) {
                    return null;
                }
                return fansUserMap.get(fansUserIDs.get(position));
            }

            @Override
            public int size() {
                return null == fansUserIDs ? 0 : fansUserIDs.size();
            }
        };
    }

    /**
     * The int is boxed for contains, so the id list is searched by value.
     */
    public UserProfileVo getFansUserProfileVo(int userId) {
        return fansUserIDs.contains(userId) ? fansUserMap.get(userId) : null;
    }

    /**
     * First updates the followed-people copy, then the fans copy, unless both are the same object.
     */
    public void setFollowResult(int userId, boolean isFollow) {
        setFollowPerson(userId, isFollow);
        UserProfileVo userProfileVo = fansUserMap.get(userId);
        // Skips the case where both maps hold the same instance, for example after
        // setGlobalFollowResult. Without this, a fan count of 10 would become 12 instead of 11.
        if (userProfileVo == null
                || (followUserIds.contains(userId) && userProfileVo == followUserProfileVoMap.get(userId))) {
            return;
        }
        int fansCount = userProfileVo.getFanCount();
        if (isFollow) {
            fansCount++;
        } else {
            fansCount--;
        }
        userProfileVo.setFanCount(fansCount);
        userProfileVo.setBeFollowed(isFollow);
    }
}
