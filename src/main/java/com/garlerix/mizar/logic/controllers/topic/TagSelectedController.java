/*
 * Loads every tag of one type from the tag API, stores the list on the TagSelectedModel and fires
 * TAG_SELECTED_CHANGED. The parameter map and its signature are built first, then the request is
 * enqueued asynchronously.
 */
package com.garlerix.mizar.logic.controllers.topic;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.topic.ITagSelectedModel;
import com.garlerix.mizar.logic.uimodels.topic.TagSelectedModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class TagSelectedController extends BaseController<TagSelectedModel,ITagSelectedModel> {
    public TagSelectedController(String UIClassName) {
        super(UIClassName);
    }

    public void getAllTagsByType(int tagType) {
        // The tag type is sent as a decimal string; for example, 2 becomes "2".
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("tagType", String.valueOf(tagType))
                .getMap();
        String sign = ControllersUtils.formatParamString(paramMap);
        // With no onFailed override, a failure gets only BaseCallback's default handling, and no
        // event is fired.
        ApiFactory.TAG_API.getAllTagsByType(paramMap, sign).enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                // The list is stored before the event, so listeners see the fresh tags.
                getModel().setTagInfoVoList(data.get());
                dispatchEvent(new NoticeEvent("TAG_SELECTED_CHANGED"));
            }
        });
    }
}
