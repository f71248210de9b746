package com.garlerix.mizar.logic.apis;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 物流
 */

public interface LogisticsApi {
    /**
     * 物流信息查询接口
     *
     * @param params
     * @param route
     * @return
     */
    @GET("v1/logistics/getlogisticsdeals")
    Call<ApiModel<LogisticsVo>> getlogisticsdeals(@QueryMap Map<String, String> params, @Header("params") String route);
}
