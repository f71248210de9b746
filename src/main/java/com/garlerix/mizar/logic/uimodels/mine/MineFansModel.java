/*
 * Keeps the current user's fans as an ordered id list plus an id-to-profile map, filled page by
 * page and read through a live Listable view. Follow or unfollow results update the stored profile
 * and are broadcast as a global FollowChangeEvent. The listener registered in the constructor
 * takes such events in, replaces a profile it already holds and fires FANS_REFRESH_CHANGE so views
 * redraw.
 */
package com.garlerix.mizar.logic.uimodels.mine;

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

public class MineFansModel extends BaseUIModel {

    //粉丝数据刷新通知
    public static final String FANS_REFRESH_CHANGE = "FANS_REFRESH_CHANGE";

    /**
     * Display order; may repeat an id if a page repeats it, while userFansMap keeps one profile
     * per id, the last one put.
     */
    private List<Integer> userIDs = new ArrayList<>();
    private HashMap<Integer, UserProfileVo> userFansMap = new HashMap<>();

    public MineFansModel() {
        EventListener followChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowChangeEvent) {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) event;
                    int userID = followChangeEvent.getId();
                    UserProfileVo userProfileVo = userFansMap.get(userID);
                    UserProfileVo remoteUserProfile = followChangeEvent.getUserProfileVo();
                    // Only ids already loaded are updated, so events about users outside this list
                    // are dropped with a warning.
                    if(userProfileVo != null && remoteUserProfile != null){
                        //匹配到则直接更新
                        userFansMap.put(userID,remoteUserProfile);
                        dispatchEvent(new NoticeEvent(FANS_REFRESH_CHANGE));
                    }else{
                        Logger.w("userProfileVo == null  || remoteUserProfile == null ");
                    }

                }
            }
        };
        addGlobalListener("FOLLOW_CHANGE_EVENT",followChangeEventListener);
    }

    //注册数据到model
    public void setMineFansResult(List<UserProfileVo> userFansList,boolean isLoadMore){
        // A fresh load (isLoadMore false) drops earlier pages; a load-more appends after them.
        if(!isLoadMore){
            userIDs.clear();
            userFansMap.clear();
        }
        for (UserProfileVo userProfileVo : userFansList){
            int id = userProfileVo.getId();
            userIDs.add(id);
            userFansMap.put(id,userProfileVo);
        }
        dispatchEvent(new NoticeEvent(FANS_REFRESH_CHANGE));
    }

    //获取粉丝数据
    public Listable<UserProfileVo> getMineFansList() {
        return new Listable<UserProfileVo>() {
            @Override
            public UserProfileVo get(int position) {
                // Reads the fields on each call, so the view sees later pages and removals; a
                // position outside userIDs throws.
                return userFansMap == null || userFansMap.size() == 0 ? null : userFansMap.get(userIDs.get(position));
            }

            @Override
            public int size() {
                return userIDs == null ? 0 : userIDs.size();
            }
        };
    }


    /**
     * 设置关注与取关的结果
     * @param optSuccess
     * @param userID
     */
    public void setFollowResult(boolean optSuccess,int userID,boolean isFollow){
        if(optSuccess) {
            // userID must already be loaded here, since a missing id gives null and the next line
            // dereferences it.
            UserProfileVo userProfileVo = userFansMap.get(userID);
            userProfileVo.setBeFollowed(isFollow);
            Logger.d("是否关注用户" + userProfileVo.isBeFollowed());

            dispatchGlobalEvent(new FollowChangeEvent(userID,userProfileVo));

        }else{
            Logger.w("follow failed !");
        }
    }

    public void removeFansInfoVo(int position){
        if(userIDs != null && userFansMap != null){
            int userId = userIDs.get(position);
            // position is an int, so this removes by index; the profile stays in userFansMap.
            userIDs.remove(position);
            dispatchEvent(new NoticeEvent(FANS_REFRESH_CHANGE));
        }
    }
}
