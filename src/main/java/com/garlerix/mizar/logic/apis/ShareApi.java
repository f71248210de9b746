/*
 * Declares the Retrofit calls that read and update the personal share card. Both calls put the
 * params map in the URL query string, even the POST, and send the token as an HTTP header named
 * "params".
 */
package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.share.ShareInfoVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ShareApi {
    /**
     * 获取个人卡片信息
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/share/getshareInfo")
    Call<ApiModel<ShareInfoVo>> getShareInfo(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 更新个人卡片信息
     *
     * @param params
     * @param token
     * @return
     */
    @POST("/v1/share/updateShareInfo")
    Call<ApiModel<Boolean>> updateShareInfo(@QueryMap Map<String, String> params, @Header("params") String token);
}
