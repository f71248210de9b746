/*
 * Fetches hot tags and the current user's followed tags in pages, and follows or unfollows single
 * tags, reporting each result to TagModel with a string key that names the kind of change.
 * Refreshes ask for offset 0 and 30 items under the key TAGS_REFRESH_CHANGE. Load-more calls ask
 * for 10 items starting at the caller's count, under TAGS_LOAD_MORE_CHANGE. Hot and followed lists
 * both go to setMineFollowTagsResult, so only the key tells a refresh from an appended page.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apis.TagApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.community.TagModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TagController {
    private static final TagApi TAG_API = ApiFactory.getInstance().getApiService(TagApi.class);
    private TagModel tagModel;

    public TagController(TagModel tagModel) {
        this.tagModel = tagModel;
    }

    /**
     * The first hot-tags page always uses offset 0 and 30 items, whatever the model already holds.
     */
    public void refreshHotTags() {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(0))
                .add("size", String.valueOf(30))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<TagInfoVo>>> call = TAG_API.gethottags(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                // The hot-tags result is delivered through the same model method as the followed
                // tags, with the refresh key.
                tagModel.setMineFollowTagsResult(data.get(), "TAGS_REFRESH_CHANGE");
            }
        });
    }

    public void refreshUserFocusTags() {
        // The user id is read from the stored ticket on every call, and getUid is called with no
        // null check, so a ticket must already be stored when this runs.
        UserTicketVo userTicketVo = UserInfoUtils.readUserTicketVo();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", userTicketVo.getUid())
                .add("start", String.valueOf(0))
                .add("size", String.valueOf(30))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<TagInfoVo>>> call = TAG_API.getfollowtags(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                tagModel.setMineFollowTagsResult(data.get(), "TAGS_REFRESH_CHANGE");
            }
        });
    }

    /**
     * Pages after the first have 10 items starting at hasCount. For example, after the 30-item
     * refresh, hasCount 30 sends start=30, size=10, and after one more page it sends 40.
     */
    public void loadMoreHotTags(int hasCount) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(hasCount))
                .add("size", String.valueOf(10))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<TagInfoVo>>> call = TAG_API.gethottags(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                // Same model method as the refresh; only the change key differs.
                tagModel.setMineFollowTagsResult(data.get(), "TAGS_LOAD_MORE_CHANGE");
            }
        });
    }

    /**
     * Followed-tag paging works like loadMoreHotTags but adds the user id, again read from the
     * stored ticket.
     */
    public void loadMoreMyFocusTags(int hasCount) {
        UserTicketVo userTicketVo = UserInfoUtils.readUserTicketVo();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", userTicketVo.getUid())
                .add("start", String.valueOf(hasCount))
                .add("size", String.valueOf(10))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<TagInfoVo>>> call = TAG_API.getfollowtags(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                tagModel.setMineFollowTagsResult(data.get(), "TAGS_LOAD_MORE_CHANGE");
            }
        });
    }
    
    /**
     * tagId is final because the callback captures it to report which tag the answer belongs to.
     */
    public void followTag(final int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(tagId))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<Boolean>> call = TAG_API.followtag(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The server's boolean is passed on whether it is true or false, together with the
                // tag id and the follow key.
                tagModel.setFollowTagResult(data.get(), tagId, "FOLLOW_TAG_CHANGE");
            }
        });
    }

    public void cancelFollowTag(final int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(tagId))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<Boolean>> call = TAG_API.cancelfollowtag(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // A separate key lets the model tell a cancel from a follow, since both report
                // only a boolean and a tag id.
                tagModel.setFollowTagResult(data.get(), tagId, "CANCEL_FOLLOW_TAG_CHANGE");
            }
        });
    }
}
