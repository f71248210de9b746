/*
 * Keeps the user results of a search as an ordered list of ids plus a map from id to profile, and
 * shows them to views through a Listable that is refreshed via SEARCH_KANGXIAOBAI_CHANGED.
 * setFollowResult edits a cached profile and broadcasts a FollowChangeEvent globally. The listener
 * set up in the constructor takes such events and swaps in the profile they carry, but only for
 * users already in the map.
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

public class SearchKangxiaobaiModel  extends BaseUIModel {

    /**
     * 搜索用户结果变化事件
     */
    public static final String SEARCH_KANGXIAOBAI_CHANGED = "SEARCH_KANGXIAOBAI_CHANGED";

    /**
     * Holds the display order of the latest result, and the map below is looked up through it.
     */
    private List<Integer> userIds = new ArrayList<>();

    /**
     * setApiResult does not clear this map, so profiles from earlier searches stay here and follow
     * events can still update them.
     */
    private HashMap<Integer, UserProfileVo> userProfileVoMap = new HashMap<>();

    public SearchKangxiaobaiModel(){
        EventListener followChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if(event instanceof FollowChangeEvent){
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent)event;
                    int userID = followChangeEvent.getId();
                    UserProfileVo userProfileVo = userProfileVoMap.get(userID);
                    UserProfileVo remoteUserProfile = followChangeEvent.getUserProfileVo();

                    //如果缓存中有该用户的信息 而且状态同步了
                    Logger.d("userID = "+userID);
                    // Only users this model has already cached are updated; an event for an
                    // unknown user, or one without a profile, is logged and dropped.
                    if(userProfileVo !=null && remoteUserProfile !=null){
                        userProfileVoMap.put(userID,remoteUserProfile);
                        dispatchEvent(new NoticeEvent(SEARCH_KANGXIAOBAI_CHANGED));
                    }else{
                        Logger.w("userProfileVo == null  || remoteUserProfile == null ");
                    }
                }
            }
        };

        addGlobalListener("FOLLOW_CHANGE_EVENT", followChangeEventListener);
    }

    /**
     * 实现了缓存用户信息的功能
     * @param apiResult
     */
    public void setApiResult(List<UserProfileVo> apiResult){
        // Only the order list is reset. An id that appears twice in the result is listed twice but
        // keeps only the later profile in the map.
        userIds.clear();
        for (UserProfileVo userProfileVo:apiResult) {
            int id = userProfileVo.getId();
            userIds.add(id);
            userProfileVoMap.put(id,userProfileVo);
        }

        dispatchEvent(new NoticeEvent(SEARCH_KANGXIAOBAI_CHANGED));
    }

    public Listable<UserProfileVo> getUserProfileVos(){
        return new Listable<UserProfileVo>() {

            @Override
            public UserProfileVo get(int position) {
                int userId = userIds.get(position);
                // The profile is looked up by the id at that position, so the valid positions are
                // bounded by size(), which counts ids rather than map entries.
                return userProfileVoMap != null && userProfileVoMap.size() != 0 ? userProfileVoMap
                        .get(userId) : null;
            }

            @Override
            public int size() {
                return userIds == null ? 0 : userIds.size();
            }
        };

    }

    /**
     * 设置关注用户的返回结果
     * @param optSuccess 返回成功还是失败
     * @param userID 用户的ID
     * @param isFollow  将改用户置为关注与否
     */
    public void setFollowResult(boolean optSuccess, int userID ,boolean isFollow){
        // Nothing happens for a user who is not in the current result list, even if that user's
        // profile is still in the map.
        if(true == optSuccess && userIds.contains(userID)){
            UserProfileVo userProfileVo = userProfileVoMap.get(userID);

            userProfileVo.setBeFollowed(isFollow);
            Logger.d("关注用户成功"+userProfileVo.isBeFollowed());
            // Broadcast globally so that listeners like the one in the constructor can pick up the
            // changed follow state.
            dispatchGlobalEvent(new FollowChangeEvent(userID,userProfileVo));
        }else{
            Logger.w("follow failed ! ||  !userIds.contains(userID)");
        }
    }
}
