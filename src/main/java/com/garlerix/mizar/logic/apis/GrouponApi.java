package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.ApplyInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.ShopCardSizeVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Cart and trial calls on the /v2/groupon paths. Every call, POST included, sends its arguments as query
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

    /**
     * 试用活动列表（start 分页）
     */
    @GET("/v2/groupon/getgroupons")
    Call<ApiModel<List<GrouponInfoVo>>> getGrouponsV2(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 当前用户申请过的试用活动（start 分页）
     */
    @GET("/v2/groupon/getusergroups")
    Call<ApiModel<List<GrouponInfoVo>>> getUserGroups(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 单个试用活动（gid）
     */
    @GET("/v2/groupon/getgroupon")
    Call<ApiModel<GrouponInfoVo>> getGroupon(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 当前用户能否申请试用活动 gid（积分是否足够）
     */
    @GET("/v2/groupon/applycheck")
    Call<ApiModel<Boolean>> applycheck(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 当前用户对试用活动 gid 的申请、收件和快递信息
     */
    @GET("/v2/groupon/searchuserapply")
    Call<ApiModel<ApplyInfoVo>> searchUserApply(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 申请试用活动 gid，附收件信息
     */
    @POST("/v2/groupon/submitapply")
    Call<ApiModel<ApplyInfoVo>> submitApply(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 修改申请 applyId 的收件信息
     */
    @POST("/v2/groupon/editapply")
    Call<ApiModel<ApplyInfoVo>> editApply(@QueryMap Map<String, String> params, @Header("params") String route);
}
