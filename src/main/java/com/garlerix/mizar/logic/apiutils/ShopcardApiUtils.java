/*
 * Fetches the shopping-cart count and broadcasts it rather than returning it. Callers start the
 * request, and listeners for the global SHOPCARD_COUNT_CHANGE event receive the ShopCardSizeVo
 * payload.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.ShopCardSizeVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class ShopcardApiUtils {
    /**
     * 获取购物车统计数据
     */
    public static void getusercatedealnum() {
        // The request carries no parameters, but the token is still derived from the empty map.
        Map<String, String> params = new MapBuilder<String, String>()
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.GROUPON_API.getusercatedealnum(params, token).enqueue(new BaseCallback<ApiModel<ShopCardSizeVo>>() {
            @Override
            public void onSuccess(ApiModel<ShopCardSizeVo> response, String successMsg) {
                // Only the success path dispatches; on failure no event is sent.
                EventDispatcherUtils.dispatchGlobalEvent(DataEvent.get("SHOPCARD_COUNT_CHANGE", response.get()));
            }
        });

    }

}
