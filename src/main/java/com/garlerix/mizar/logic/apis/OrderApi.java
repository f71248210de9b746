package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.OrderChangeInfoVo;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.PayInfoModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Order calls. submit and submitOrder post to the same path under different versions and return
 * different bodies. /v1 yields a PayInfoModel for payment, and /v2 yields an OrderInfoVo for an
 * order that needs no payment, so switching between them changes how the caller must read the
 * result. topay also returns a PayInfoModel. The server matches on the path literals, not on
 * method names, so methods can be renamed but paths must stay as written. Arguments always travel
 * as query parameters, POST included.
 */
public interface OrderApi {
    /**
     * 提交订单，会自动创建最近改活跃会话
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/order/submit")
    Call<ApiModel<PayInfoModel>> submit(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 提交订单，无需支付
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v2/order/submit")
    Call<ApiModel<OrderInfoVo>> submitOrder(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 操作修改订单
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/order/change")
    Call<ApiModel<OrderChangeInfoVo>> orderChange(@QueryMap Map<String, String> params, @Header("params") String route);


    /**
     * 获取订单信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/order/detail")
    Call<ApiModel<OrderInfoVo>> detail(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 通过状态得到订单列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/order/orderlistbytype")
    Call<ApiModel<List<OrderInfoVo>>> orderListByType(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 用户确认付款接口
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/order/pay/confirmShip")
    Call<ApiModel<Boolean>> confirmPay(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 去付款
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/order/topay")
    Call<ApiModel<PayInfoModel>> topay(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 取消订单
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/order/concel")
    Call<ApiModel<Boolean>> cancelOrder(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 删除订单
     *
     * @param params
     * @param route
     * @return
     */
    @POST("/v1/order/delete")
    Call<ApiModel<Boolean>> deleteOrder(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 卖家确认发货的接口
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v1/order/ship/confirm")
    Call<ApiModel<Boolean>> confirmShip(@QueryMap Map<String, String> params, @Header("params") String route);
}
