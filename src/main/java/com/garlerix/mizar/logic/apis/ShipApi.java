/*
 * Declares the Retrofit calls for the group-order check and for listing, adding, editing and
 * deleting shipping addresses. The query-map methods encode their params into the URL.
 * updateAddress and submit instead send a prebuilt list of multipart parts as the request body.
 * Every method sends its token as an HTTP header named "params" and returns a Call whose ApiModel
 * wraps the decoded payload.
 */
package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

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
 * Retrofit builds the implementation at runtime. Nothing is sent until a returned Call is enqueued
 * or executed, and each Call object can run only once.
 */
public interface ShipApi {
    /**
     * 确认团订单
     *
     * @param params
     * @param token
     * @return
     */
    @POST("/v2/groupon/checkorder")
    Call<ApiModel<ShopCartsVo>> checkOrder(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 得到收货地址列表
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/ship/getlist")
    Call<ApiModel<List<ReceivorAddressInfo>>> getReceivorAddressList(@QueryMap Map<String, String> params, @Header("params") String token);

    /**
     * 编辑收货地址
     *
     * @param params
     * @param token
     * @return
     */
    @Multipart
    @POST("/v1/ship/update")
    Call<ApiModel<ReceivorAddressInfo>> updateAddress(@Part List<MultipartBody.Part> params, @Header("params") String token);

    /**
     * 点添加收货地址
     *
     * @param params
     * @param token
     * @return
     */
    @Multipart
    @POST("/v1/ship/submit")
    Call<ApiModel<ReceivorAddressInfo>> submit(@Part List<MultipartBody.Part> params, @Header("params") String token);

    /**
     * 删除地址
     *
     * @param params
     * @param token
     * @return
     */
    @GET("/v1/ship/delete")
    Call<ApiModel<Boolean>> deleteAddress(@QueryMap Map<String, String> params, @Header("params") String token);

}
