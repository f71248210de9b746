package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.community.ActivityVo;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 优惠卷
 */
public interface CouponApi {
    /**
     * 获取优惠券列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("v1/coupon/list")
    Call<ApiModel<List<UserCouponVo>>> list(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 核销优惠券
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/coupon/redeemedcoupon")
    Call<ApiModel<Boolean>> redeemedcoupon(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取激活码优惠券
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/activrecode")
    Call<ApiModel<Boolean>> activrecode(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取可使用的代金券列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("v1/coupon/effective")
    Call<ApiModel<List<UserCouponVo>>> effective(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取提醒的优惠活动
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/activity/getalertactivity")
    Call<ApiModel<ArrayList<ActivityVo>>> getalertactivity(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取红包
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/coupon/redenvelopes")
    Call<ApiModel<Boolean>> redenvelopes(@QueryMap Map<String, String> params, @Header("params") String route);

}
