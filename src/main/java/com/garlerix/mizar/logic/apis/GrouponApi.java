package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.ShopCardSizeVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Cart calls on the /v2/groupon paths. Every call, POST included, sends its arguments as query
 * parameters through the map, with the route string in the "params" header. Each path starts with
 * a slash, so Retrofit resolves it from the host root and drops any path in the base URL.
 * getCareDealsCost returns the same ShopCartsVo type as getCartDeals.
 */
public interface GrouponApi {
    /**
     * 获取对应会话的购物车数量
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/groupon/getusercatedealnum")
    Call<ApiModel<ShopCardSizeVo>> getusercatedealnum(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 将商品放到购物车
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v2/groupon/inputdeals")
    Call<ApiModel<Boolean>> inputdeals(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 购物车删除自身的某个商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/groupon/deletecartdeals")
    Call<ApiModel<Boolean>> removeCartProduct(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取对应会话的购物车所有商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/groupon/getcartdeals")
    Call<ApiModel<ShopCartsVo>> getCartDeals(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 更新对应的购物车的商品数量
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v2/groupon/updatacartdeals")
    Call<ApiModel<Boolean>> updataCartDeals(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取购物车商品的运费和价格
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v2/groupon/getcaredealscost")
    Call<ApiModel<ShopCartsVo>> getCareDealsCost(@QueryMap Map<String, String> params, @Header("params") String route);
}
