/*
 * Requests logistics details for one tracking number and passes the result to the caller's
 * callback.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.LogisticsVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class LogisticsApiUtils {

    /**
     * 获取物流信息
     * @param logisticsNum
     * @param callback
     */
    public static void getLogisticsDeals(String logisticsNum, BaseCallback<ApiModel<LogisticsVo>> callback) {
        // String.valueOf turns a null tracking number into the text "null" rather than throwing.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("logisticsNum", String.valueOf(logisticsNum))
                .getMap();
        // The header token is derived from the finished params map.
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.LOGISTICS_API.getlogisticsdeals(params, token).enqueue(callback);
    }
}
