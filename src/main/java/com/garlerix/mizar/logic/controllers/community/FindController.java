/*
 * Drives the discovery page. It fetches the header data into FindModel and delegates topic paging
 * to a BaseTopicController built over the model's topic sub-model. The controller's
 * onRequestTopicList turns the PagerModel's domain id, size and type code into a signed
 * discoveryTopicList call. It returns that call unstarted, so enqueueing and delivering the pages
 * happen outside this class.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.IndexDiscoveryVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apis.CommunityApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.controllers.topic.BaseTopicController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.community.FindModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class FindController {
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    private static final CommunityApi COMMUNITY_TOP_API = ApiFactory.getInstance().getApiService(CommunityApi.class);

    private FindModel model;
    private BaseTopicController topicController;

    public FindController(FindModel model) {
        this.model = model;
        // Same shape as the follow page's topic controller; only the endpoint and the order in
        // which parameters are added differ.
        topicController = new BaseTopicController(model.getTopicModel()) {
            @Override
            public Call<ApiModel<List<TopicIndexInfoVo>>> onRequestTopicList(PagerModel pagerModel) {
                Map<String, String> paramMap = new MapBuilder<String, String>()
                        .add("domainId", String.valueOf(pagerModel.getDomainId()))
                        .add("size", String.valueOf(pagerModel.getSize()))
                        .add("type", String.valueOf(pagerModel.getType().getCode())).getMap();

                // The signature is built from the same three values that are sent.
                String sign = ControllersUtils.formatParamString(paramMap);

                // Returned without enqueueing, so the caller decides when the request runs.
                Call<ApiModel<List<TopicIndexInfoVo>>> call = TOPIC_API.discoveryTopicList(paramMap, sign);
                return call;
            }
        };
    }

    public BaseTopicController getTopicController() {
        return topicController;
    }

    /**
     * 请求 发现 头部信息
     */
    public void requestFindTopInfo() {
        Map<String, String> paramMap = new HashMap<>();
        // No parameters are sent, so the signature is left empty.
        String sign = "";
        Call<ApiModel<IndexDiscoveryVo>> call = COMMUNITY_TOP_API.getFindTopData(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<IndexDiscoveryVo>>() {
            @Override
            public void onSuccess(ApiModel<IndexDiscoveryVo> response, String successMsg) {
                // The whole IndexDiscoveryVo is handed to the model in one call; nothing is cached
                // in this controller.
                model.setFindTopData(response.get());
            }
        });
    }
}
