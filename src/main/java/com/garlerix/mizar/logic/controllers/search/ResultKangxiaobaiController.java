/*
 * Runs a paged user search and the follow and unfollow actions on listed users, and reports each
 * server reply to the ResultKangxiaobaiModel given at construction. refreshUser and loadMoreUser
 * both call getUserData; the only differences are the offset and the flag passed on to the model.
 * Every request is enqueued to run asynchronously, and only onSuccess is overridden, so the model
 * hears nothing when a request does not succeed.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.search.ResultKangxiaobaiModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class ResultKangxiaobaiController {
    /**
     * These API clients are built once when the class loads and are shared by every instance.
     */
    private static final SearchApi SEARCH_API = ApiFactory.getInstance().getApiService(SearchApi.class);
    private static final AccountApi ACCOUNT_API = ApiFactory.getInstance().getApiService(AccountApi.class);

    protected ResultKangxiaobaiModel model;

    public ResultKangxiaobaiController(ResultKangxiaobaiModel model) {
        this.model = model;
    }

    public void refreshUser(int start,int size,String keyword) {
       getUserData(start,size,keyword,false);
    }

    /**
     * hasCount is the number of users already held, and it becomes the start offset: with 20 shown
     * and size 10, the request asks for items from offset 20.
     */
    public void loadMoreUser(int hasCount,int size,String keyword) {
       getUserData(hasCount,size,keyword,true);
    }

    public void getUserData(int start,int size,String keyword,boolean isLoadMore) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .add("keyword", keyword).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        // The reply arrives later, so isLoadMore is captured here to tell the model whether the
        // list is a further page or a refresh.
        SEARCH_API.user(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> data, String successMsg) {
                List<UserProfileVo> userProfileVos = data.get();
                model.setApiResult(userProfileVos, isLoadMore);
            }
        });
    }

    public void follow(final int userId){
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        ACCOUNT_API.follow(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The server's Boolean goes to the model unchecked, and true marks the reply as a
                // follow rather than an unfollow.
                model.setFollowResult(data.get(),userId, true);
            }
        });
    }

    //取消关注用户
    public void cancelFollow(final int userID) {
        // Sends the same single userId parameter as follow, but to the unfollow endpoint, and
        // reports the reply with the flag false.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userID)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.concelfollow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                model.setFollowResult(data.get(),userID, false);
            }
        });
    }
}
