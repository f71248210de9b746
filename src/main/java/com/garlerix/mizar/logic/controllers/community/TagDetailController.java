/*
 * Controller for a tag detail screen. It loads the tag's info and follows or unfollows a tag.
 * Responses are written to the model from the asynchronous success callbacks, then CHANGE_TAG_INFO
 * or CHANGE_TAG_FOLLOW is dispatched so the view can re-read the model. Follow state is kept as a
 * single Boolean on the model.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagDetailVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.tag.ITagDetailModel;
import com.garlerix.mizar.logic.uimodels.community.TagDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class TagDetailController extends BaseController<TagDetailModel, ITagDetailModel> {
    
    public TagDetailController(String UIEventClassName) {
        super(UIEventClassName);
    }

    /**
     * The tag id is read from the model at call time rather than passed in, so the model must
     * already hold it before this runs.
     */
    public void getTagInfo() {
        Map<String, String> paramMap = new MapBuilder<String, String>().add("tagId", String.valueOf(getModel().getTagId())).getMap();
        String params = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.gettaginfo(paramMap, params)
                .enqueue(new BaseCallback<ApiModel<TagDetailVo>>() {
                    @Override
                    public void onSuccess(ApiModel<TagDetailVo> response, String msg) {
                        getModel().setTagDetailVoResult(response.get());
                        dispatchEvent(new NoticeEvent("CHANGE_TAG_INFO"));
                    }
                });
    }
    
    /**
     * Here the id comes from the argument. The stored follow state is the server's Boolean as
     * returned: true marks the tag as followed, false leaves it not followed.
     */
    public void followTag(int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>().add("tagId", String.valueOf(tagId)).getMap();
        String params = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.followtag(paramMap, params)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String msg) {
                        getModel().setFollowResult(response.get());
                        dispatchEvent(new NoticeEvent("CHANGE_TAG_FOLLOW"));
                    }
                });
    }
    
    public void cancelFollowTag(int tagId) {
        Map<String, String> paramMap = new MapBuilder<String, String>().add("tagId", String.valueOf(tagId)).getMap();
        String params = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TAG_API.cancelfollowtag(paramMap, params)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String msg) {
                        // The reply reports whether the cancel succeeded, so it is negated. A true
                        // reply stores follow state false, while a false reply stores true,
                        // keeping the tag followed.
                        getModel().setFollowResult(!response.get());
                        dispatchEvent(new NoticeEvent("CHANGE_TAG_FOLLOW"));
                    }
                });
    }

}
