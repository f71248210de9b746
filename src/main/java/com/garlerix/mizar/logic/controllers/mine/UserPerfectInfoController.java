/*
 * Drives a profile completion step. It keeps sex, age, nickname, head url and tag lists on the
 * model, submits the basic profile, fetches recommended users or tags, and sends the chosen tags
 * or users to follow. Every request method builds a string map, formats it with
 * ControllersUtils.formatParamString into the url argument and enqueues an asynchronous call whose
 * onSuccess updates the model before dispatching a NoticeEvent. The profile submission and both
 * recommendation fetches share one event name, and both follow submissions share another.
 * Listeners therefore have to check the model to see what changed.
 */
package com.garlerix.mizar.logic.controllers.mine;

import android.text.TextUtils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IUserPerfectInfoModel;
import com.garlerix.mizar.logic.uimodels.mine.UserPerfectInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * User perfect info controller
 */
public class UserPerfectInfoController extends BaseController<UserPerfectInfoModel, IUserPerfectInfoModel> {
    public UserPerfectInfoController(String receiverIDCardStr) {
        super(receiverIDCardStr);
    }

    /**
     * Takes a model supplied by the caller instead of the receiver string used by the other
     * constructor.
     */
    public UserPerfectInfoController(UserPerfectInfoModel model) {
        super(model);
    }

    /**
     * These setters only forward to the model and send no request.
     */
    public void setTagInfoVos(List<TagInfoVo> tagInfoVoList){
        getModel().setTagInfoVos(tagInfoVoList);
    }

    public void setSex(int sex) {
        getModel().setSex(sex);
    }

    public void setAge(int age) {
        getModel().setAge(age);
    }

    public void setNickName(String nickName) {
        getModel().setNickName(nickName);
    }

    public void setHeadUrl(String headUrl) {
        getModel().setHeadUrl(headUrl);
    }

    public void perfectUserInfo(int sex, String age, String nickName){
        MapBuilder<String,String> mapBuilder = new MapBuilder<String, String>();
        // Only 0 and 1 are sent; any other value, such as -1, leaves sex out of the request.
        if (sex >= 0 && sex <= 1) {
            mapBuilder.add("sex", String.valueOf(sex));
        }
        // Age is always added, and String.valueOf turns a null age into the text "null".
        mapBuilder.add("age", String.valueOf(age));
        // A null or empty nickname is left out of the map.
        if(!TextUtils.isEmpty(nickName)){
            mapBuilder.add("nickName", String.valueOf(nickName));
        }
        Map<String, String> params = mapBuilder.getMap();
        String url = ControllersUtils.formatParamString(params);

        Call<ApiModel<List<TagInfoVo>>> call = ApiFactory.COMMON_API.perfectUserInfo(params,url);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> response, String errMsg) {
                // The reply is a tag list, stored in the same model slot that switchRectags fills,
                // so a listener sees the same kind of data after either call.
                getModel().setTagInfoVos(response.get());
                dispatchEvent(new NoticeEvent("REC_TAGS_OR_USERS_VO_CHANGE"));
            }
        });
    }

    /**
     * get recommended users
     */
    public void switchRecusers() {
        // No parameters are sent, and the url argument is the formatted empty map.
        Map<String, String> params = new MapBuilder<String, String>().getMap();
        String url = ControllersUtils.formatParamString(params);
        Call<ApiModel<List<UserProfileVo>>> call = ApiFactory.COMMON_API.switchRecusers(params, url);
        call.enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {

            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> response, String errMsg) {
                // The recommended users get their own model slot, but the event is the one also
                // used for tags.
                getModel().setUserProfileVos(response.get());
                dispatchEvent(new NoticeEvent("REC_TAGS_OR_USERS_VO_CHANGE"));
            }
        });
    }

    /**
     * get recommended tags
     */
    public void switchRectags() {
        Map<String, String> params = new MapBuilder<String, String>().getMap();
        String url = ControllersUtils.formatParamString(params);
        Call<ApiModel<List<TagInfoVo>>> call = ApiFactory.COMMON_API.switchRectags(params, url);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {

            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> tagInfoVos, String errMsg) {
                getModel().setTagInfoVos(tagInfoVos.get());
                dispatchEvent(new NoticeEvent("REC_TAGS_OR_USERS_VO_CHANGE"));
            }
        });
    }

    /**
     * user profile follow tag
     *
     * @param tagIds 标签 Ids（多个以逗号分隔）
     */
    public void submitFollowTags(List<Integer> tagIds) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each id is written with a leading comma, so [3, 7] becomes ",3,7", and the substring
        // below drops the first comma to give "3,7".
        if (tagIds != null && tagIds.size() > 0) {
            for (int id : tagIds) {
                stringBuilder.append(",").append(id);
            }
        }

        // A null or empty list still sends the request, with tagIds set to an empty string.
        Map<String, String> params = new MapBuilder<String, String>().add("tagIds",
                stringBuilder.length() > 0 ? stringBuilder.substring(1) : "").getMap();
        String url = ControllersUtils.formatParamString(params);
        Call<ApiModel<Boolean>> call = ApiFactory.COMMON_API.submitFollowTag(params, url);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String errMsg) {
                // The Boolean result is not read and the model is unchanged, so only the event is
                // sent.
                dispatchEvent(new NoticeEvent("SUBMIT_FOLLOW_RESULT"));
            }
        });
    }

    /**
     * user profile follow user
     *
     * @param userIds 用户 Ids（多个以逗号分隔）
     */
    public void submitFollowUsers(List<Integer> userIds) {
        StringBuilder stringBuilder = new StringBuilder();
        // The joining works as in submitFollowTags: [12] gives "12", and an empty or null list
        // gives "".
        if (userIds != null && userIds.size() > 0) {
            for (int id : userIds) {
                stringBuilder.append(",").append(id);
            }
        }

        Map<String, String> params = new MapBuilder<String, String>().add("userIds",
                stringBuilder.length() > 0 ? stringBuilder.substring(1) : "").getMap();
        String url = ControllersUtils.formatParamString(params);
        Call<ApiModel<Boolean>> call = ApiFactory.COMMON_API.submitFollowUser(params, url);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String errMsg) {
                // This is the same event as for tag submission, so a listener cannot tell from it
                // which follow request finished.
                dispatchEvent(new NoticeEvent("SUBMIT_FOLLOW_RESULT"));
            }
        });
    }

}
