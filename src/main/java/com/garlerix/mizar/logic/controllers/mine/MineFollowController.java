/*
 * Fetches, page by page, the users and the tags that a user follows, and follows or unfollows
 * users and tags. Each successful response is forwarded to the MineFollowModel given at
 * construction. The refresh and load-more entry points differ only in the isLoadMore flag they
 * give a shared fetch method. That method sends userId, start and size, then hands the list plus
 * that flag to the model. Follow actions send a single id and report the result with that id and a
 * direction flag. Nothing is written to the model unless a call reaches onSuccess.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.apis.TagApi;
import com.garlerix.mizar.logic.apis.UserApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.mine.MineFollowModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 我的关注 Controller
 */
public class MineFollowController {

    private static final UserApi USER_API = ApiFactory.getInstance().getApiService(UserApi.class);
    private static final AccountApi ACCOUNT_API = ApiFactory.getInstance().getApiService(AccountApi.class);
    /**
     * Like the other two services, created once for the class and shared by all instances.
     */
    private static final TagApi TAG_API = ApiFactory.getInstance().getApiService(TagApi.class);

    private MineFollowModel mineFollowModel;

    public MineFollowController(MineFollowModel model) {
        mineFollowModel = model;
    }

    /**
     * Refresh passes the caller's start offset unchanged with isLoadMore false.
     */
    public void refreshFollowData(int userId,int start,int size) {
        getFollowListData(userId,start,size,false);
    }

    /**
     * hasCount is sent as the start offset. With 20 users already shown and size 10, the request
     * is start=20, size=10 with isLoadMore true.
     */
    public void loadMoreFollowData(int userId,int hasCount,int size) {
        getFollowListData(userId,hasCount,size,true);
    }

    /**
     * isLoadMore is final because the anonymous callback captures it and reads it after this
     * method has returned.
     */
    private void getFollowListData(int userId,int start,int size,final boolean isLoadMore) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        USER_API.follow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<UserProfileVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<UserProfileVo>> data, String successMsg) {
                mineFollowModel.setMineFollowResult(data.get(),isLoadMore);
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
                // The captured userId, not anything in the response, identifies which user the
                // result belongs to; true marks a follow.
                mineFollowModel.setFollowResult(data.get(), userId, true);
            }
        });
    }

    public void cancelFollow(final int userID) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userID))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.concelfollow(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // false marks an unfollow, so follow and cancelFollow share setFollowResult and
                // differ only in this flag.
                mineFollowModel.setFollowResult(data.get(), userID, false);
            }
        });
    }

    public void refreshFollowTagData(int userId,int start,int size){
        getFollowTagsList(userId, start, size,false);
    }

    /**
     * Same paging scheme as the user list: hasCount becomes start and isLoadMore is true.
     */
    public void loadMoreFollowTagData(int userId,int hasCount,int size){
        getFollowTagsList(userId, hasCount, size,true);
    }

    /**
     * 所有关注的标签
     */
    public void getFollowTagsList(int userId,int start,int size,final boolean isLoadMore) {
        // Unlike getFollowListData this method is public, so callers can also supply their own
        // start and isLoadMore directly.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        TAG_API.getfollowtags(paramMap,paramString).enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                mineFollowModel.setMineFollowTagsResult(data.get(),isLoadMore);
            }
        });
    }

    /**
     * 关注某个标签
     */
    public void followTag(final int tagId) {
        // Tag actions send tagId instead of userId and go through TAG_API rather than ACCOUNT_API.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId",String.valueOf(tagId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        TAG_API.followtag(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // Mirrors setFollowResult for tags: the captured tagId plus true here, false in
                // cancelFollowTag.
                mineFollowModel.setFollowTagResult(data.get(), tagId ,true);
            }
        });
    }

    /**
     * 取消关注某个标签
     */
    public void cancelFollowTag(final int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId",String.valueOf(tagId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        TAG_API.cancelfollowtag(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                mineFollowModel.setFollowTagResult(data.get(), tagId ,false);
            }
        });
    }
}
