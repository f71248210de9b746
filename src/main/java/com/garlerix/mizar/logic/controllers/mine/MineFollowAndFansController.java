/*
 * Loads the paged lists of users that a given user follows and of that user's fans, and follows or
 * unfollows a user for the current account. Each list request builds a userId/start/size parameter
 * map, signs it with a token derived from the same map, and on success hands the reply and the
 * page type to the shared model before firing a notice event for the view. Follow changes update
 * the model and are broadcast as a global event carrying the affected profile, which
 * globalFollowPersonEvent folds back into a model. The list requests read the user id from the
 * model, so setUserId should be given a positive id before loading.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowAndFansModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.MineFollowAndFansModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class MineFollowAndFansController extends BaseController<MineFollowAndFansModel,IMineFollowAndFansModel>{

    public MineFollowAndFansController(String receiverIDCard) {
        super(receiverIDCard);
    }

    /**
     * Fetches the first page of the followed-users list with the default pager settings.
     */
    public void loadingMineFollow() {
        getMineFollowListData(getModel().getUserId(),PagerModel.getDefault());
    }

    public void loadOldMineFollow() {
        // The next page starts at the number of entries already held: with 20 followed users
        // loaded, start is 20, and the LOAD_OLD_DATA type lets the model tell this reply from a
        // first load.
        int hasCount = getModel().getMineFollowList().size();
        getMineFollowListData(getModel().getUserId(),PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
    }

    /**
     * Shared by both follow-list loads; pagerModel is final because the callback reads its type
     * after the reply arrives, which lets one method serve the first load and older pages.
     */
    private void getMineFollowListData(final int userId, final PagerModel pagerModel){
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        // The token is computed from the finished parameter map and sent alongside it, so every
        // parameter must be added before this line.
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.USER_API.follow(paramMap,token).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> response, String successMsg) {
                // Only the success path is handled here; the model gets the list together with the
                // page type, then the notice tells the view to redraw the follow list.
                getModel().setMineFollowResult(response.get(), pagerModel.getType());
                dispatchEvent(new NoticeEvent("FOLLOW_PERSON_REFRESH_CHANGE"));
            }
        });
    }

    public void loadingMineFansData() {
        MineFollowAndFansModel model = getModel();
        int userID = model.getUserId();
        getMineFansData(userID,PagerModel.getDefault());
    }

    public void loadOldMineFansData() {
        MineFollowAndFansModel model = getModel();
        int userID = model.getUserId();
        // As with the follow list, the offset is the count of fans already loaded, e.g. 40 held
        // gives start 40.
        int hasCount = model.getMineFansList().size();
        getMineFansData(userID,PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
    }

    private void getMineFansData(final int userId, final PagerModel pagerModel){
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.USER_API.getUserfans(paramMap,token).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> response, String successMsg) {
                getModel().setMineFansResult(response.get(), pagerModel.getType());
                dispatchEvent(new NoticeEvent("FANS_REFRESH_CHANGE"));
            }
        });
    }

    /**
     * The id comes in as a parameter rather than from the model, so any user in either list can be
     * followed.
     */
    public void followPerson(final int userId) {
        final MineFollowAndFansModel model = getModel();
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.follow(paramMap,token).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                // On success the loading indicator is dismissed, then the model marks the user as
                // followed whatever Boolean the reply carries.
                XbLoading.dismiss();
                model.setFollowResult(userId, true);
                // The broadcast profile comes from the fans list when that lookup is non-null,
                // otherwise from the follow list, e.g. for a user found only in the follow list.
                dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", model.getFansUserProfileVo(userId) != null ? model.getFansUserProfileVo(userId) : model.getFollowUserProfileVo(userId)));
            }
        });
    }

    public void cancelFollowPerson(final int userId) {
        final MineFollowAndFansModel model = getModel();
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.concelfollow(paramMap,token).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                XbLoading.dismiss();
                // Mirrors followPerson with false, so the model and the listeners of the global
                // event see the user as unfollowed.
                model.setFollowResult(userId, false);
                dispatchGlobalEvent(DataEvent.get("Global_FOLLOW_PERSON_CHANGE_EVENT", model.getFansUserProfileVo(userId) != null ? model.getFansUserProfileVo(userId) : model.getFollowUserProfileVo(userId)));
            }
        });
    }

    public void setUserId(int userId) {
        // Zero or negative ids are ignored, leaving the model's previous id in place for later
        // loads.
        if(userId > 0){
            getModel().setUserId(userId);
        }
    }

    /**
     * Entry point for the global follow-change event; the whole profile is passed to the model,
     * which applies it to its own state.
     */
    public void globalFollowPersonEvent(UserProfileVo vo){
        getModel().setGlobalFollowResult(vo);
    }
}
