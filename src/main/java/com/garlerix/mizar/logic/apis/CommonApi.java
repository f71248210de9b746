package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.logic.apimodels.common.UserFeedbackVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.logo.MeChatGroupVo;
import com.garlerix.mizar.logic.apimodels.ship.FeeInfoVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 公共模块
 */
public interface CommonApi {

    /**
     * 获取验证码
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/getauthcode")
    Call<ApiModel<Boolean>> getauthcode(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 上报举报信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/complaint")
    Call<ApiModel<Boolean>> complaint(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 获取会话来源
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/mechartinfo")
    Call<ApiModel<List<MeChatGroupVo>>> getMeChatGroupVo(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 获得app所需要的信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/getappinfo")
    Call<ApiModel<TeamInfoVo>> getTeamInfo(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 意见反馈
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/common/feedback/create")
    Call<ApiModel<UserFeedbackVo>> submitFeedback(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 意见反馈列表
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/feedback/list")
    Call<ApiModel<List<UserFeedbackVo>>> getUserFeedbackVoList(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取运费---舍弃
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/common/getfee")
    @Deprecated
    Call<ApiModel<FeeInfoVo>> getFeeInfo(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 上报关注用户信息
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/common/follow/user")
    Call<ApiModel<Boolean>> submitFollowUser(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 上报关注标签信息
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/common/follow/tag")
    Call<ApiModel<Boolean>> submitFollowTag(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 初始化信息
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/common/user/update")
    Call<ApiModel<List<TagInfoVo>>> perfectUserInfo(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 推荐标签切换
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/rectags")
    Call<ApiModel<List<TagInfoVo>>> switchRectags(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 推荐用户切换
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/common/recusers")
    Call<ApiModel<List<UserProfileVo>>> switchRecusers(@QueryMap Map<String, String> params, @Header("params") String route);

}
