/*
 * Loads the topics and products that belong to a pair of tags, a source tag and an orthogonal tag,
 * into TagAlbumModel, and sends support or cancel-support requests for topics. First pages go to
 * setTopicList or setProductInfoVos, and later pages go to the model's loadMore methods. Paging is
 * offset-based: the caller passes how many items it already holds as the start, so 20 held with
 * size 10 sends start=20, size=10. Support requests ignore the server's answer, so they never
 * change the model.
 */
package com.garlerix.mizar.logic.controllers.community;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apis.RelationApi;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.community.TagAlbumModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TagAlbumController {
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    /**
     * Product lookups use a separate RelationApi, while topic lookups and support requests use
     * TopicApi.
     */
    private static final RelationApi RELATIONAPI = ApiFactory.getInstance().getApiService(RelationApi.class);
    private TagAlbumModel model;

    public TagAlbumController(TagAlbumModel model) {
        this.model = model;
    }

    /**
     * The start value is sent as given, so even a non-zero offset replaces the model's topic list
     * rather than going through the load-more path.
     */
    public void requestOrthogonalTopic(int sourceTagId, int orthogonalTagId, int start, int size) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("sourceTagId", String.valueOf(sourceTagId))
                .add("orthogonalTagId", String.valueOf(orthogonalTagId))
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size))
                .getMap();
        // Signs the same four parameters that are sent; the topic and product requests build
        // identical maps and differ only in their endpoint.
        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<TopicIndexInfoVo>>> call = TOPIC_API.orthogonalTag(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> data, String successMsg) {
                model.setTopicList(data.get());
            }
        });
    }

    /**
     * Same request as requestOrthogonalTopic, with hasCount as the start; the two methods differ
     * only in which model method receives the page.
     */
    public void loadMoreOrthogonalTopic(int sourceTagId, int orthogonalTagId, int hasCount, int size) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("sourceTagId", String.valueOf(sourceTagId))
                .add("orthogonalTagId", String.valueOf(orthogonalTagId))
                .add("start", String.valueOf(hasCount))
                .add("size", String.valueOf(size))
                .getMap();
        // The signature depends on hasCount, so each further page gets its own signature.
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<List<TopicIndexInfoVo>>> call = TOPIC_API.orthogonalTag(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> data, String successMsg) {
                model.loadMoreTopicList(data.get());
            }
        });
    }

    /**
     * Fire-and-forget: onSuccess is empty, so neither success nor a false answer reaches the
     * model, and any change on screen must be made by the caller.
     */
    public void supportTopic(int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call =
                TOPIC_API.support(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {

            }
        });
    }

    /**
     * Also ignores the server's answer, the same as supportTopic.
     */
    public void cancelSupportTopic(int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call =
                TOPIC_API.cancelSupport(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {

            }
        });
    }

    /**
     * Fetches the first product page for the tag pair using the same parameters as the topic
     * request, so both lists page the same way.
     */
    public void requestProductList(int sourceTagId, int orthogonalTagId, int start, int size) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("sourceTagId", String.valueOf(sourceTagId))
                .add("orthogonalTagId", String.valueOf(orthogonalTagId))
                .add("start", String.valueOf(start))
                .add("size", String.valueOf(size)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<List<ProductInfoVo>>> call = RELATIONAPI.orthogonalproduct(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                // Replaces the model's product list with this page.
                model.setProductInfoVos(data.get());
            }
        });
    }

    /**
     * hasCount is sent as the start; for example, with 12 products already shown and size 12, the
     * request asks for start=12, size=12.
     */
    public void loadMoreProductList(int sourceTagId, int orthogonalTagId, int hasCount, int size) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("sourceTagId", String.valueOf(sourceTagId))
                .add("orthogonalTagId", String.valueOf(orthogonalTagId))
                .add("start", String.valueOf(hasCount))
                .add("size", String.valueOf(size)).getMap();

        String sign = ControllersUtils.formatParamString(paramMap);
        Call<ApiModel<List<ProductInfoVo>>> call = RELATIONAPI.orthogonalproduct(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> data, String successMsg) {
                // Further product pages go through the model's load-more method, not the setter
                // used for the first page.
                model.loadMoreProductList(data.get());
            }
        });
    }
}
