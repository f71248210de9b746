/*
 * Requests recommended topics for the page described by a PagerModel and sends a notice to the UI
 * when the call succeeds. The request parameters and their signature are built the same way as in
 * the other controllers, and the call runs asynchronously through a BaseCallback.
 */
package com.garlerix.mizar.logic.controllers.topic;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * Raw BaseController with no model type arguments; this controller never calls getModel.
 */
public class  DieticianController extends BaseController {

    public DieticianController(String UIClassName) {
        super(UIClassName);
    }

    public void getDieticianRecommendTops(PagerModel pagerModel) {
        // Size, type code and domain id are read from pagerModel, so pagerModel and its type must
        // be non-null or a NullPointerException is thrown here.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("domainId", String.valueOf(pagerModel.getDomainId()))
                .getMap();
        String key = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.getDieticianRecommendTops(paramMap, key).enqueue(new BaseCallback<ApiModel<List<TopicInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicInfoVo>> response, String successMsg) {
                // The returned topic list is not kept; only the event is dispatched.
                dispatchEvent(new NoticeEvent("NOTICE_UI_CHANGE_EFFICACY_BY_TAG"));
            }
        });
    }


}
