package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.search.SearchResultVo;
import com.garlerix.mizar.logic.apimodels.search.rectopic.SearchTopicRecVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * Search calls. product and searchProduct are two entry points to the same /v1/search/product
 * endpoint with the same result type, so a change to that endpoint affects both. topic and
 * searchTopic differ only in version (/v1 against /v2) and share a return type, so choosing one
 * chooses the server behaviour. recproduct returns lists of tags keyed by string, not products.
 * Only searchKeyword returns a combined SearchResultVo. Every path starts with a slash, so
 * Retrofit resolves it from the host root.
 */
public interface SearchApi {
    /**
     * 利用产品搜产品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/product")
    Call<ApiModel<List<ProductInfoVo>>> product(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 推荐用户
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/recuser")
    Call<ApiModel<List<UserProfileVo>>> recuser(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 用户搜索
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/user")
    Call<ApiModel<List<UserProfileVo>>> user(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 标签搜索
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/tag")
    Call<ApiModel<List<TagInfoVo>>> tag(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 推荐标签
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/recproduct")
    Call<ApiModel<Map<String, List<TagInfoVo>>>> recproduct(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 话题搜索
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/topic")
    Call<ApiModel<List<TopicIndexInfoVo>>> topic(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 关键字搜索（用户，话题）
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/search/keyword")
    Call<ApiModel<SearchResultVo>> searchKeyword(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 利用产品搜产品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/product")
    Call<ApiModel<List<ProductInfoVo>>> searchProduct(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 话题搜索
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/search/topic")
    Call<ApiModel<List<TopicIndexInfoVo>>> searchTopic(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 推荐话题搜索
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/search/rectopic")
    Call<ApiModel<SearchTopicRecVo>> rectopic(@QueryMap Map<String, String> params, @Header("params") String route);
}
