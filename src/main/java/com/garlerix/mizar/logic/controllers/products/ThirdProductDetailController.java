/*
 * Loads a third-party product's details by id through the same product-detail endpoint and flow as
 * the gallery controller. The result goes to the ThirdProductDetailModel given at construction.
 * The request carries the single productId parameter, and the model is updated only when onSuccess
 * runs.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apis.ProductApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.products.ThirdProductDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

/**
 * 第三方商品详情 Controller
 */
public class ThirdProductDetailController {
    private static final ProductApi productApi = ApiFactory.getInstance().getApiService(ProductApi.class);

    ThirdProductDetailModel model;

    public ThirdProductDetailController(ThirdProductDetailModel model) {
        this.model = model;
    }
    /**
     * Returns right after enqueuing, so callers get the details through the model update rather
     * than from this method.
     */
    public void productContent(int productId) {
        Logger.d("productId = " + productId);
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        productApi.getProductDetail(paramMap, paramString).enqueue(new BaseCallback<ApiModel<ProductInfoVo>>() {
            @Override
            public void onSuccess(ApiModel<ProductInfoVo> response, String successMsg) {
                final ProductInfoVo productInfoVo = response.get();
                // The response payload is forwarded without a null check, so a missing product
                // reaches setProductDetail as is.
                model.setProductDetail(productInfoVo);
            }
        });
    }
}
