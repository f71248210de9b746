/*
 * Keeps a paged list of user profiles from a search as an ordered id list plus an id-to-profile
 * map, and raises RESULT_SEARCH_KANGXIAOBAI_CHANGED when they change. setApiResult fills both, and
 * getUserProfileVos exposes them to the UI as a live Listable. setFollowResult updates the follow
 * flag in place and broadcasts a global FollowChangeEvent. A global listener applies such events
 * back onto profiles this model already holds.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.dispatcher.events.FollowChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ResultKangxiaobaiModel
 * <pre>
 *     desc   : 用户相关的UI数据模型，可以由UI层参与数据变更操作
 * </pre>
 */
public class ResultKangxiaobaiModel extends BaseUIModel {

    public static final String RESULT_SEARCH_KANGXIAOBAI_CHANGED = "RESULT_SEARCH_KANGXIAOBAI_CHANGED";

    /**
     * Keeps result order and may repeat an id across pages, while the map holds one profile per
     * id.
     */
    private List<Integer> userIds = new ArrayList<Integer>();
    private HashMap<Integer, UserProfileVo> userProfileVoMap = new HashMap<>();

    public ResultKangxiaobaiModel() {
        EventListener followChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowChangeEvent) {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) event;
                    int userID = followChangeEvent.getId();
                    UserProfileVo userProfileVo = userProfileVoMap.get(userID);
                    UserProfileVo remoteUserProfile = followChangeEvent.getUserProfileVo();
                    Logger.d("userID = " + userID);
                    // Only users already in this result list are replaced; events for other users
                    // are logged and ignored, so the list never grows here.
                    if (userProfileVo != null && remoteUserProfile != null) {
                        userProfileVoMap.put(userID, remoteUserProfile);
                        dispatchEvent(new NoticeEvent(RESULT_SEARCH_KANGXIAOBAI_CHANGED));
                    } else {
                        Logger.w("userProfileVo == null  || remoteUserProfile == null ");
                    }
                }
            }
        };
        addGlobalListener("FOLLOW_CHANGE_EVENT", followChangeEventListener);
    }

    /**
     * 解析服务器结果储存数据
     *
     * @param apiResult
     * @param isLoadMore
     */
    public void setApiResult(List<UserProfileVo> apiResult, boolean isLoadMore) {
        // Example: a first page with ids [3, 7] followed by a load-more page [7, 9] gives userIds
        // [3, 7, 7, 9], and both positions holding 7 show the later profile.
        if (!isLoadMore) {
            userIds.clear();
            userProfileVoMap.clear();
        }
        for (UserProfileVo userProfileVo : apiResult) {
            int id = userProfileVo.getId();
            userIds.add(id);
            userProfileVoMap.put(id, userProfileVo);
        }
        dispatchEvent(new NoticeEvent(RESULT_SEARCH_KANGXIAOBAI_CHANGED));
    }

    public Listable<UserProfileVo> getUserProfileVos() {
        return new Listable<UserProfileVo>() {
            @Override
            public UserProfileVo get(int position) {
                // The id lookup runs first, so position must be below size() even when the map is
                // empty.
                int userId = userIds.get(position);
                if (userProfileVoMap == null || userProfileVoMap.size() == 0) {
                    return null;
                }
                return userProfileVoMap.get(userId);
            }
            @Override
            public int size() {
                return userIds == null ? 0 : userIds.size();
            }
        };
    }

    public void setFollowResult(boolean optSuccess, int userID, boolean isFollow) {
        // Changes the held profile in place, then broadcasts only the global FollowChangeEvent; no
        // local NoticeEvent is dispatched here.
        if (optSuccess && userIds.contains(userID)) {
            UserProfileVo userProfileVo = userProfileVoMap.get(userID);
            userProfileVo.setBeFollowed(isFollow);
            Logger.d("关注用户成功" + userProfileVo.isBeFollowed());
            dispatchGlobalEvent(new FollowChangeEvent(userID, userProfileVo));
        } else {
            Logger.w("follow failed ! ||  !userIds.contains(userID)");
        }
    }
}
