package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 评论
 */
public interface CommentApi {
    /**
     * 发表评论接口
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/comment/post")
    Call<ApiModel<Boolean>> post(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 商品评论列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/comment/product")
    Call<ApiModel<List<TopicCommentVo>>> commentProduct(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 用户评论
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/comment/user")
    Call<ApiModel<TopicCommentVo>> user(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 订单带评论列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/comment/deal")
    Call<ApiModel<List<TopicCommentVo>>> deal(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 话题评论列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/comment/topic")
    Call<ApiModel<List<TopicCommentVo>>> topic(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 点赞
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/comment/support")
    Call<ApiModel<Boolean>> support(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 取消赞
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/comment/concelsupport")
    Call<ApiModel<Void>> concelsupport(@QueryMap Map<String, String> params, @Header("params") String route);
}
