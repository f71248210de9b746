/*
 * Keeps two lists for the current user, followed users and followed tags, each as an ordered id
 * list plus an id-to-object map, filled page by page and read through live Listable views. Follow
 * or unfollow results update the stored object and go out as a global FollowChangeEvent. Two
 * listeners registered in the constructor take such events in: one refreshes users and the other
 * tags, each replacing only an entry it already holds and firing its own notice,
 * FOLLOW_REFRESH_CHANGE or TAGS_REFRESH_CHANGE.
 */
package com.garlerix.mizar.logic.uimodels.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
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

public class MineFollowModel extends BaseUIModel {

    //关注用户数据刷新通知
    public static final String FOLLOW_REFRESH_CHANGE = "FOLLOW_REFRESH_CHANGE";
    //tags数据刷新通知
    public static final String TAGS_REFRESH_CHANGE = "TAGS_REFRESH_CHANGE";

    /**
     * Display order of followed users; a repeated id appears twice but resolves to the single,
     * latest profile in userProfileVoMap.
     */
    private List<Integer> userIds = new ArrayList<>();
    private HashMap<Integer, UserProfileVo> userProfileVoMap = new HashMap<>();

    /**
     * Same scheme as the user pair, kept apart so the two lists refresh with separate notices.
     */
    private List<Integer> tagIDs = new ArrayList<>();
    private HashMap<Integer, TagInfoVo> tagInfoVoMap = new HashMap<>();

    public MineFollowModel() {
        EventListener userFollowChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowChangeEvent) {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) event;
                    int userID = followChangeEvent.getId();
                    UserProfileVo userProfileVo = userProfileVoMap.get(userID);
                    UserProfileVo remoteUserProfile = followChangeEvent.getUserProfileVo();
                    Logger.d("userID = "+userID);
                    // Acts only when this id is already loaded and the event carries a user
                    // profile; otherwise it only logs a warning.
                    if(userProfileVo != null && remoteUserProfile != null){
                        //匹配到则直接更新
                        userProfileVoMap.put(userID,remoteUserProfile);
                        dispatchEvent(new NoticeEvent(FOLLOW_REFRESH_CHANGE));
                    }else{
                        Logger.w("userProfileVo == null  || remoteUserProfile == null ");
                    }

                }
            }
        };
        addGlobalListener("FOLLOW_CHANGE_EVENT",userFollowChangeEventListener);

        // Both listeners hear every FOLLOW_CHANGE_EVENT, so each one decides by its own map and
        // the payload it asks for, a tag here.
        EventListener tagFollowChangeEventListener = new EventListener() {
            @Override
            public void onEvent(Event event) {
                if (event instanceof FollowChangeEvent) {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) event;
                    int tagId = followChangeEvent.getId();
                    TagInfoVo tagInfoVo = tagInfoVoMap.get(tagId);
                    TagInfoVo remoteTagInfoVo = followChangeEvent.getTagInfoVo();
                    if(tagInfoVo != null && remoteTagInfoVo != null){
                        //匹配到则直接更新
                        tagInfoVoMap.put(tagId,remoteTagInfoVo);
                        dispatchEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
                    }else{
                        Logger.w("tagInfoVo == null  || remoteTagInfoVo == null ");
                    }

                }
            }
        };
        addGlobalListener("FOLLOW_CHANGE_EVENT",tagFollowChangeEventListener);
    }

    //注册数据到model
    public void setMineFollowResult(List<UserProfileVo> userProfileVoList,boolean isLoadMore){
        // A fresh load replaces the list; a load-more appends after the pages already held.
        if(!isLoadMore){
            userIds.clear();
            userProfileVoMap.clear();
        }
        for (UserProfileVo userProfileVo : userProfileVoList){
            int id = userProfileVo.getId();
            userIds.add(id);
            userProfileVoMap.put(id,userProfileVo);
        }
        dispatchEvent(new NoticeEvent(FOLLOW_REFRESH_CHANGE));
    }

    //用户关注数据
    public Listable<UserProfileVo> getMineFollowList() {
        return new Listable<UserProfileVo>() {
            @Override
            public UserProfileVo get(int position) {
                // An empty map gives null for any position; otherwise the id at position is looked
                // up, and a position outside userIds throws.
                return userProfileVoMap == null || userProfileVoMap.size() == 0 ? null : userProfileVoMap.get(userIds.get(position));
            }

            @Override
            public int size() {
                return userIds == null ? 0 : userIds.size();
            }
        };
    }

    /**
     * 设置用户关注与取关的结果
     * @param optSuccess
     * @param userID
     */
    public void setFollowResult(boolean optSuccess,int userID,boolean isFollow){
        // The contains check keeps the lookup below from returning null, so ids not in this list
        // just log a warning.
        if(optSuccess && userIds.contains(userID)) {
            UserProfileVo userProfileVo = userProfileVoMap.get(userID);
            userProfileVo.setBeFollowed(isFollow);
            Logger.d("是否关注用户" + userProfileVo.isBeFollowed());
            dispatchGlobalEvent(new FollowChangeEvent(userID,userProfileVo));

        }else{
            Logger.w("follow failed ! ||  !userIds.contains(userID)");
        }
    }

    //用户关注的tags数据
    public Listable<TagInfoVo> getMineFollowTagsList() {
        return new Listable<TagInfoVo>() {
            @Override
            public TagInfoVo get(int position) {
                // Like the user view, this reads the current fields on each call, so later pages
                // and removals show up without a new Listable.
                return tagInfoVoMap == null || tagInfoVoMap.size() == 0 ? null : tagInfoVoMap.get(tagIDs.get(position));
            }

            @Override
            public int size() {
                return tagIDs == null ? 0 : tagIDs.size();
            }
        };
    }

    //注册数据到model
    public void setMineFollowTagsResult(List<TagInfoVo> tags,boolean isLoadMore){
        // Same reset rule as setMineFollowResult: without isLoadMore, earlier tags are dropped
        // first.
        if(!isLoadMore){
            tagIDs.clear();
            tagInfoVoMap.clear();
        }
        for (TagInfoVo tagInfoVo : tags){
            int id = tagInfoVo.getId();
            tagIDs.add(id);
            tagInfoVoMap.put(id,tagInfoVo);
        }
        dispatchEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
    }

    /**
     * 设置标签关注与取关的结果
     * @param optSuccess
     * @param tagID
     */
    public void setFollowTagResult(boolean optSuccess,int tagID,boolean isFollow){
        if(optSuccess ) {
            // Unlike setFollowResult there is no contains check, so tagID must be loaded or the
            // next line dereferences null.
            TagInfoVo tagInfoVo = tagInfoVoMap.get(tagID);
            tagInfoVo.setFollowed(isFollow);
            dispatchGlobalEvent(new FollowChangeEvent(tagID,tagInfoVo));

        }else{
            Logger.w("follow failed !");
        }
    }




    public void removeTagInfoVo(int position){
        if(tagIDs != null && tagInfoVoMap != null){
            int tagId = tagIDs.get(position);
            // Removes by index from the order list only; the tag stays in tagInfoVoMap, and
            // TAGS_REFRESH_CHANGE tells views to redraw.
            tagIDs.remove(position);
            dispatchEvent(new NoticeEvent(TAGS_REFRESH_CHANGE));
        }
    }
}
