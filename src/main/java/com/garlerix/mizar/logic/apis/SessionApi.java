package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.session.SessionInfoVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 会话
 */
public interface SessionApi {
    /**
     * 获取会话列表
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/session/getsessions")
    Call<ApiModel<List<SessionInfoVo>>> getSessions(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取所有会话商品
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/session/getdealsbysession")
    Call<ApiModel<List<GrouponDealVo>>> getDealsBySession(@QueryMap Map<String, String> params, @Header("params") String route);

    /**
     * 获取产品详细信息
     *
     * @param params
     * @param route
     * @return
     */
    @GET("/v2/session/getdealdetailsbyid")
    Call<ApiModel<GrouponDealVo>> getdealdetailsbyid(@QueryMap Map<String, String> params, @Header("params") String route);
}
