/*
 * Fetches topic search results in pages and sends support or cancel-support requests for a topic,
 * then hands the replies to the ResultSearchExperModel given at construction. Both paging entry
 * points share getTopicData and differ only in the offset and the load-more flag. A support change
 * reaches the model only when the server answers true. Requests are enqueued to run
 * asynchronously, and only onSuccess is handled.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apis.SearchApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchExperModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class ResultSearchExperController {
    /**
     * Both clients are built once when the class loads and are shared by all instances.
     */
    private static final SearchApi SEARCH_API = ApiFactory.getInstance().getApiService(SearchApi.class);
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    ResultSearchExperModel model;

    public ResultSearchExperController(ResultSearchExperModel model) {
        this.model = model;
    }

    public void refreshTopic(int start,int size,String keyword) {
      getTopicData(start,size,keyword,false);
    }

    /**
     * hasCount, the number of topics already loaded, is used as the start offset: with 30 loaded
     * and size 10, the next request starts at 30.
     */
    public void loadMoreTopic(int hasCount,int size,String keyword) {
        getTopicData(hasCount,size,keyword,true);
    }

    private void getTopicData(int start,int size,String keyword,boolean isLoadMore) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .add("keyword", keyword)
                .getMap();

        String paramString = ControllersUtils.formatParamString(paramMap);
        // isLoadMore is read inside the later callback, so the model can tell a further page from
        // a refresh.
        SEARCH_API.topic(paramMap, paramString).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> data, String successMsg) {
                List<TopicIndexInfoVo> topicIndexInfoVoList = data.get();
                model.setTopicInfoVoListResult(topicIndexInfoVoList, isLoadMore);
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
                // The Boolean reply is unboxed here, and a false reply leaves the model unchanged,
                // so the topic keeps its earlier support state.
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
        // Mirrors supportTopic against the cancel endpoint: the model marks the topic unsupported,
        // with the flag false, only on a true reply.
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
