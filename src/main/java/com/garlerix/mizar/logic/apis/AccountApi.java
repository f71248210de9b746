package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.apimodels.account.EventVO;
import com.garlerix.mizar.logic.apimodels.account.LoginResultVo;
import com.garlerix.mizar.logic.apimodels.account.SystemMessageInfoVo;
import com.garlerix.mizar.logic.apimodels.account.UserEventRecordVo;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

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

/**
 * 账户
 */
public interface AccountApi {
    /**
     * 根据openId登陆
     *
     * @param params
     * @param sign
     * @return
     */
    @POST("/v1/account/loginByOpenId")
    Call<ApiModel<LoginResultVo>> loginByOpenId(@QueryMap Map<String, String> params, @Header("params") String sign);


    /**
     * 电话号码登陆
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/loginByTelephone")
    Call<ApiModel<LoginResultVo>> loginByTelephone(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 设备ID登陆
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/loginByDevice")
    Call<ApiModel<LoginResultVo>> loginByDevice(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 用户注册
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/register")
    Call<ApiModel<LoginResultVo>> register(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 绑定手机
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/bindtelephone")
    Call<ApiModel<UserProfileVo>> bindTelephone(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 绑定微信ID
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/bindOpenId")
    Call<ApiModel<Void>> bindOpenId(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 用户退出登录
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/logout")
    Call<ApiModel<Boolean>> logout(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 刷新ticket
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/refreshTicket")
    Call<ApiModel<UserTicketVo>> refreshTicket(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取用户资料
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/userProfile/get")
    Call<ApiModel<UserProfileVo>> userProfileGet(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 上传头像
     *
     * @param list
     * @param route
     * @return
     */
    @Multipart
    @POST("/v1/account/userProfile/avatar/upload")
    Call<ApiModel<UserProfileVo>> userProfileAvaterUpload(@Part List<MultipartBody.Part> list, @Header("params") String route);

    /**
     * 上传用户资料
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/account/userProfile/update")
    Call<ApiModel<UserProfileVo>> userProfileUpdate(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 查看系统消息列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/sysmessage")
    Call<ApiModel<List<SystemMessageInfoVo>>> getSystemMessage(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 查看业务消息列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/bizmessage")
    Call<ApiModel<List<BusinessMessageVo>>> getUserMessage(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 换购记录帮助说明
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/event/help")
    Call<ApiModel<EventVO>> getIntengartionExplainInfo(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 换购记录
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/eventItem")
    Call<ApiModel<List<UserEventRecordVo>>> getIntengartionInfo(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 查询关注的人列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/getfollows")
    Call<ApiModel<List<UserProfileVo>>> getfollows(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 查询最近@过的关注的人列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/recentatfollow")
    Call<ApiModel<List<UserProfileVo>>> recentatfollow(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 关注
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/follow")
    Call<ApiModel<Boolean>> follow(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 取消关注
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/concelfollow")
    Call<ApiModel<Boolean>> concelfollow(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     *  获取用户信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/account/get")
    Call<ApiModel<UserProfileVo>> get(@QueryMap Map<String, String> params, @Header("params") String route);
}
