/*
 * Declares the Retrofit calls for topic feeds and topic actions. The list, info, like, favorite
 * and delete calls all use GET with a query map, so every parameter travels in the URL. postTopic
 * is the only call that sends a multipart body. Each method sends its token as the "params"
 * header, and the returned Call does nothing until it is enqueued or executed.
 */
package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.IndexPromotionSiteVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface TopicApi {
    
    /**
     * This discovery feed uses a v2 path, while most topic lists here use v1. The payload is a
     * list of TopicIndexInfoVo items.
     */
    @GET("/v2/topic/discovery")
    Call<ApiModel<List<TopicIndexInfoVo>>> discoveryTopicList(@QueryMap Map<String,String> params, @Header("params") String token);


    @GET("/v1/topic/tag")
    Call<ApiModel<List<TopicIndexInfoVo>>> tag(@QueryMap Map<String,String> params,@Header("params") String token);


    /**
     * Returns a single TopicInfoVo rather than the TopicIndexInfoVo list that the feed calls
     * return, so its callback type differs from theirs.
     */
    @GET("/v1/topic/info")
    Call<ApiModel<TopicInfoVo>> info(@QueryMap Map<String,String> params, @Header("params") String token);


    @GET("/v1/topic/list")
    Call<ApiModel<List<TopicIndexInfoVo>>> list(@QueryMap Map<String,String> params, @Header("params") String token);

    /**
     * The user whose feed is returned is chosen by the params map, not by this signature.
     */
    @GET("/v1/topic/user")
    Call<ApiModel<List<TopicIndexInfoVo>>> user(@QueryMap Map<String,String> params, @Header("params") String token);

    
    /**
     * 用户收藏的topic列表接口
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/topic/user/favorite")
    Call<ApiModel<List<TopicIndexInfoVo>>> favoriteTopicList(@QueryMap Map<String, String> params, @Header("params") String token);

    @GET("/v1/topic/groupon")
    Call<ApiModel<List<TopicIndexInfoVo>>> groupon(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * Like and unlike are separate endpoints, and each returns only a Boolean. Retrofit sends
     * these paths exactly as written, including the concel spelling.
     */
    @GET("/v1/topic/support")
    Call<ApiModel<Boolean>> support(@QueryMap Map<String,String> params,@Header("params") String token);

    @GET("/v1/topic/concelsupport")
    Call<ApiModel<Boolean>> cancelSupport(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * Favorite and its undo follow the support pair: two separate GET paths, each with a Boolean
     * result.
     */
    @GET("/v1/topic/favorite")
    Call<ApiModel<Boolean>> favorite(@QueryMap Map<String,String> params,@Header("params") String token);

    @GET("/v1/topic/concelfavorite")
    Call<ApiModel<Boolean>> cancelFavorite(@QueryMap Map<String,String> params,@Header("params") String token);

    @GET("/v1/topic/relatedtag")
    Call<ApiModel<List<TopicIndexInfoVo>>> relatedtag(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * Deletion is also a GET, so the target topic is named only through a query parameter.
     */
    @GET("/v1/topic/delete")
    Call<ApiModel<Boolean>> deleteTopic(@QueryMap Map<String, String> params, @Header("params") String token);

    @GET("/v1/topic/orthogonaltag")
    Call<ApiModel<List<TopicIndexInfoVo>>> orthogonalTag(@QueryMap Map<String,String> params,@Header("params") String token);

    @GET("/v1/topic/follow")
    Call<ApiModel<List<TopicIndexInfoVo>>> followTopicList(@QueryMap Map<String,String> params,@Header("params") String token);
    
    /**
     * Returns topics tied to a product as TopicIndexInfoVo items, like the other list calls.
     */
    @GET("/v1/topic/product")
    Call<ApiModel<List<TopicIndexInfoVo>>> topicProduct(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * 获取营养师推荐列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/topic/getDieticianRecommendTops")
    Call<ApiModel<List<TopicInfoVo>>> getDieticianRecommendTops(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * 获取推广位列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v2/topic/promotionlist")
    Call<ApiModel<List<IndexPromotionSiteVo>>> promotionlist(@QueryMap Map<String,String> params,@Header("params") String token);

    /**
     * 发布动态
     * @param params
     * @param token
     * @return
     */
    @Multipart
    @POST("/v1/topic/post")
    Call<ApiModel<Boolean>> postTopic(@Part List<MultipartBody.Part> params, @Header("params") String token);
}
