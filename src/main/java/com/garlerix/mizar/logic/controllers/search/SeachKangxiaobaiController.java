/*
 * Loads recommended users without query parameters and follows or unfollows a user, passing each
 * server reply to the SearchKangxiaobaiModel given at construction. recuser takes no paging input
 * and hands the model the list without a load-more flag. The follow and unfollow methods each send
 * one userId and report the raw Boolean together with a direction flag. Requests are enqueued to
 * run asynchronously, and only onSuccess is handled.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.search.SearchKangxiaobaiModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeachKangxiaobaiController {
    private static final SearchApi SEARCH_API = ApiFactory.getInstance().getApiService(SearchApi.class);
    private static final AccountApi ACCOUNT_API=ApiFactory.getInstance().getApiService(AccountApi.class);

    protected SearchKangxiaobaiModel model;

    public SeachKangxiaobaiController(SearchKangxiaobaiModel model) {
        this.model = model;
    }

    public void recuser(){
        // No parameters are sent, so an empty map and an empty parameter string are passed instead
        // of calling ControllersUtils.formatParamString.
        Map<String, String> paramMap = new HashMap<>();
        String paramString = "";
        SEARCH_API.recuser(paramMap,paramString).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> data, String successMsg) {
                List<UserProfileVo> userProfileVos = data.get();
                model.setApiResult(userProfileVos);
            }
        });
    }

    public void follow(final int userId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.follow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The result is passed on whatever its value, and true marks a follow so the model
                // can tell it from an unfollow.
                model.setFollowResult(data.get(), userId, true);
            }
        });
    }

    //取消关注用户
    public void cancelFollow(final int userID) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userID)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.concelfollow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The flag false marks this reply as coming from an unfollow request.
                model.setFollowResult(data.get(), userID, false);
            }
        });
    }
}
