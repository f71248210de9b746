/*
 * Likes and unlikes a product. Each helper puts productId into a params map, derives the header
 * token from that map with ControllersUtils.formatParamString, and enqueues the matching
 * PRODUCT_API call with the caller's callback.
 */
package com.garlerix.mizar.logic.apiutils;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class ProductApiUtils {

    /**
     * 点赞商品-点赞
     * @param productId
     * @param callback
     */
    public static void goodNotify(int productId, BaseCallback<ApiModel<Boolean>> callback) {
        // The id is sent as decimal text; for example, 42 becomes "42".
        Map<String, String> params = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.PRODUCT_API.goodNotify(params, token).enqueue(callback);
    }

    /**
     * 取消点赞商品
     * @param productId
     * @param callback
     */
    public static void deleteGoodNotify(int productId, BaseCallback<ApiModel<Boolean>> callback) {
        // Builds the same single-entry map as goodNotify; only the endpoint differs.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String token = ControllersUtils.formatParamString(params);
        ApiFactory.PRODUCT_API.deleteGoodNotify(params, token).enqueue(callback);
    }
}
