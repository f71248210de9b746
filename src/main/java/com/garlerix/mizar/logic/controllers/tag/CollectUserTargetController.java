/*
 * Loads the user's target tag options into the shared CollectUserTargetModel and sends the user's
 * chosen target to the account profile update call. Each request builds a parameter map and
 * derives a signature string from it with ControllersUtils.formatParamString. The call is then
 * enqueued asynchronously, and the result comes back in BaseCallback handlers that dispatch named
 * notice events. getTagInfo stores the list on the model before it fires its notice, so a listener
 * can read the model as soon as the event arrives.
 */
package com.garlerix.mizar.logic.controllers.tag;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.mine.CollectUserTargetModel;
import com.garlerix.mizar.logic.uimodels.mine.ICollectUserTargetModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

public class CollectUserTargetController extends BaseController<CollectUserTargetModel, ICollectUserTargetModel> {

    public CollectUserTargetController(String UIClassName) {
        super(UIClassName);
    }

    public void getTagInfo() {
        // The map is empty, but a signature is still computed from it and sent along with it.
        Map<String, String> paramMap = new MapBuilder<String, String>().getMap();
        String key = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.getUserTargetInfo(paramMap, key).enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> response, String successMsg) {
                // The model is set before the event is dispatched, so any UI that reads the model
                // on the notice sees the new list.
                getModel().setTagInfoVos(response.get());
                dispatchEvent(new NoticeEvent("NOTICE_UI_COLLECT_USER_TARGET"));
            }

            @Override
            public void onFailed(Call<ApiModel<List<TagInfoVo>>> call, InvalidRequestException e) {
                super.onFailed(call, e);
                // super.onFailed runs first to keep the base failure handling; the model then
                // raises its own timeout event.
                getModel().sendTimeoutEvent();
            }
        });
    }

    public void updateUserTarget(int userTargetId) {
        // The id is sent as a decimal string; for example, 7 becomes "7".
        Map<String,String> paramMap = new MapBuilder<String,String>()
                .add("userTarget",String.valueOf(userTargetId))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        ApiFactory.ACCOUNT_API.userProfileUpdate(paramMap,sign).enqueue(new BaseCallback<ApiModel<UserProfileVo>>() {
            @Override
            public void onSuccess(ApiModel<UserProfileVo> data, String successMsg) {
                // The returned profile is not stored; only the event reaches the UI.
                dispatchEvent(new NoticeEvent("NOTICE_UI_UPDATE_TARGET_RESULT"));
            }
        });
    }
}
