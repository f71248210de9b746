/*
 * Declares the Retrofit calls for user lookups: the accounts a user follows, a single profile, and
 * a user's fans. All three are GETs with parameters in the query string and the token in the
 * "params" header. All three use the UserProfileVo model.
 */
package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * Retrofit supplies the implementation at runtime; a returned Call runs only once it is enqueued
 * or executed.
 */
public interface UserApi {
    /**
     * 某用户关注的用户列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/user/follow")
    Call<ApiModel<List<UserProfileVo>>> follow(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 获取指定用户信息
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/user/get")
    Call<ApiModel<UserProfileVo>> getUserInfo(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 获取一个用户粉丝列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/user/fans")
    Call<ApiModel<List<UserProfileVo>>> getUserfans(@QueryMap Map<String, String> params, @Header("params") String token);
}
