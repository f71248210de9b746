/*
 * Loads the paged list of tags a user follows and lets the current account follow or unfollow a
 * tag. The list request sends userId and start, signed with a token built from the same map, and
 * on success passes the tags and the page type to the model before a notice event asks the view to
 * refresh. Follow and unfollow replies update the tag's followed flag in the model and broadcast
 * the tag as a global event; globalFollowTagEvent applies such an event's flag to this model. The
 * list loads read the user id set through setUserId, which ignores non-positive ids.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowTagsModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.MineFollowTagsModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class MineFollowTagsController extends BaseController<MineFollowTagsModel,IMineFollowTagsModel> {
    public MineFollowTagsController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void loadingFollowTags() {
        getFollowTagsList(getModel().getUserId(),PagerModel.getDefault());
    }

    public void loadOldFollowTags() {
        // The offset for older tags is the count already held, e.g. 15 tags gives start 15.
        int hasCount = getModel().getFollowTagsList().size();
        getFollowTagsList(getModel().getUserId(),PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
    }

    private void getFollowTagsList(final int userId, final PagerModel pagerModel){
        // No size parameter is sent, so pagerModel's size has no effect on this request.
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(userId))
                .add("start", String.valueOf(pagerModel.getStart()))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.getfollowtags(paramMap,token).enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> response, String successMsg) {
                getModel().setFollowTagsResult(response.get(), pagerModel.getType());
                dispatchEvent(new NoticeEvent("FOLLOW_TAGS_REFRESH_CHANGE"));
            }
        });
    }

    public void followTag(final int tagId) {
        final MineFollowTagsModel model = getModel();
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(tagId))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.followtag(paramMap,token).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                XbLoading.dismiss();
                // The stored flag is the reply's Boolean itself, so a false reply leaves the tag
                // marked as not followed.
                model.setFollowTag(tagId, response.get());
                // The tag is read after setFollowTag, so listeners receive it as the model holds
                // it after the update.
                dispatchGlobalEvent(DataEvent.get("GLOBAL_FOLLOW_TAG_CHANGE_EVENT",model.getTagInfoVo(tagId)));
            }
        });
    }

    public void cancelFollowTag(final int tagId) {
        final MineFollowTagsModel model = getModel();
        Map<String,String> paramMap = new MapBuilder<String, String>()
                .add("tagId", String.valueOf(tagId))
                .getMap();
        String token = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.cancelfollowtag(paramMap,token).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                XbLoading.dismiss();
                // The reply is negated: a true reply stores followed = false and a false reply
                // stores true, the opposite of followTag's mapping.
                model.setFollowTag(tagId, !response.get());
                dispatchGlobalEvent(DataEvent.get("GLOBAL_FOLLOW_TAG_CHANGE_EVENT", model.getTagInfoVo(tagId)));
            }
        });
    }

    public void globalFollowTagEvent(TagInfoVo vo){
        // Only the id and followed flag of vo are passed on; a null vo throws
        // NullPointerException.
        getModel().setFollowTag(vo.getId(),vo.isFollowed());
    }

    public void setUserId(int userId) {
        if(userId > 0){
            getModel().setUserId(userId);
        }
    }
}
