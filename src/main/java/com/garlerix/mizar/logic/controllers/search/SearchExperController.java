/*
 * Loads recommended topics and sends support or cancel-support requests, passing the results to
 * the SearchExperModel given at construction. rectopic sends no parameters and hands the model the
 * whole SearchTopicRecVo. A support change reaches the model only when the server replies true,
 * together with a flag that tells support from cancel. Requests are enqueued to run
 * asynchronously, and only onSuccess is handled.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.search.SearchExperModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.Map;

public class SearchExperController {
    private static final SearchApi SEARCH_API = ApiFactory.getInstance().getApiService(SearchApi.class);
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);

    protected SearchExperModel model;

    public SearchExperController(SearchExperModel model) {
        this.model = model;
    }

    public void rectopic() {
        // There is nothing to send, so an empty map and an empty parameter string are passed
        // rather than formatted parameters.
        Map<String, String> paramMap = new HashMap<>();
        String paramString = "";
        SEARCH_API.rectopic(paramMap, paramString).enqueue(new BaseCallback<ApiModel<SearchTopicRecVo>>() {
            @Override
            public void onSuccess(ApiModel<SearchTopicRecVo> data, String successMsg) {
                SearchTopicRecVo searchTopicRecVo = data.get();
                // The whole recommendation object goes to the model as one value, not as a list.
                model.setUserTopicInfoVoList(searchTopicRecVo);
            }
        });
    }

    public void supportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        TOPIC_API.support(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // The Boolean reply is unboxed, and only true updates the model; false leaves the
                // topic as it was.
                if (data.get()) {
                    model.setTopicSupportted(topicId,true);
                }
            }
        });
    }

    public void cancelSupportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        // Works like supportTopic but against the cancel endpoint, marking the topic unsupported
        // on a true reply.
        TOPIC_API.cancelSupport(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                if (data.get()) {
                    model.setTopicSupportted(topicId,false);
                }
            }
        });
    }
}
