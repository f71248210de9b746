/*
 * Loads a user's fans page by page and follows or unfollows a user. Each request goes through the
 * shared API services, and its result is reported to the MineFansModel passed in at construction.
 * Each method builds a string parameter map and formats it with ControllersUtils. It then passes
 * both the map and the formatted string to the API call and enqueues it. Only onSuccess is
 * overridden, so the model is updated only when a call reaches that callback.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.apis.UserApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.mine.MineFansModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 我的粉丝 Controller
 */
public class MineFansController {

    /**
     * Static, so every controller instance shares the same service objects, obtained once from
     * ApiFactory when the class loads.
     */
    private static final UserApi USER_API = ApiFactory.getInstance().getApiService(UserApi.class);
    private static final AccountApi ACCOUNT_API = ApiFactory.getInstance().getApiService(AccountApi.class);

    private MineFansModel mineFollowModel;

    public MineFansController(MineFansModel tagModel) {
        mineFollowModel = tagModel;
    }

    /**
     * pagerModel supplies the paging window, so start 20 and size 10 asks for ten fans from offset
     * 20. Its isLoadMore flag is handed to the model along with the list. It is final because the
     * callback reads it after this method has returned.
     */
    public void getMineFansData(int userId,final PagerModel pagerModel) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        // The method returns right after enqueue; the model is updated later, from the callback.
        USER_API.getUserfans(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> data, String successMsg) {
                mineFollowModel.setMineFansResult(data.get(),pagerModel.isLoadMore());
            }
        });
    }

    public void follow(final int userId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.follow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The third argument marks the direction: true here and false in cancelFollow, so
                // one model method receives both outcomes together with the captured userId.
                mineFollowModel.setFollowResult(data.get(), userId, true);
            }
        });
    }

    public void cancelFollow(final int userId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.concelfollow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                mineFollowModel.setFollowResult(data.get(), userId, false);
            }
        });
    }

}
