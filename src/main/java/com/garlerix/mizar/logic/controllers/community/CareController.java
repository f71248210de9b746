/*
 * Drives the follow page. It loads the page's header tags into CareModel and owns a
 * BaseTopicController that pages through followed topics using the model's topic sub-model. For
 * each page, onRequestTopicList only builds the signed call from the PagerModel's size, type code
 * and domain id. It returns that call without enqueueing it, so the call is started outside this
 * class.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apis.CommunityApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.controllers.topic.BaseTopicController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.community.CareModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CareController {
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    private static final CommunityApi COMMUNITY_TOP_API = ApiFactory.getInstance().getApiService(CommunityApi.class);
    /**
     * The model is shared with the topic controller through getTopicModel, so both write into the
     * same page state.
     */
    private CareModel model;

    private BaseTopicController topicController;

    public BaseTopicController getTopicController() {
        return topicController;
    }

    public CareModel getModel() {
        return model;
    }

    public CareController(CareModel model) {
        this.model = model;
        // An anonymous subclass supplies the endpoint; a new PagerModel is passed in on every page
        // request, so the paging values are read fresh each time.
        topicController = new BaseTopicController(model.getTopicModel()) {
            @Override
            public Call<ApiModel<List<TopicIndexInfoVo>>> onRequestTopicList(PagerModel pagerModel) {
                Map<String, String> paramMap = new MapBuilder<String, String>()
                        .add("size", String.valueOf(pagerModel.getSize()))
                        .add("type", String.valueOf(pagerModel.getType().getCode()))
                        .add("domainId", String.valueOf(pagerModel.getDomainId())).getMap();
                // The signature covers exactly the three paging parameters placed in the map.
                String sign = ControllersUtils.formatParamString(paramMap);

                Call<ApiModel<List<TopicIndexInfoVo>>> call = TOPIC_API.followTopicList(paramMap, sign);
                return call;
            }
        };
    }

    /**
     * 请求 关注页 头部信息
     */
    public void requestCareTopInfo() {
        // The header request sends no parameters and an empty signature, unlike the signed
        // topic-list requests.
        Map<String, String> paramMap = new HashMap<>();
        String sign = "";
        Call<ApiModel<List<TagInfoVo>>> call = COMMUNITY_TOP_API.getCareTopTags(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TagInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TagInfoVo>> data, String successMsg) {
                // Passes the server's tag list to the model in one call, with no filtering here.
                model.setCareTags(data.get());
            }
        });
    }

}
