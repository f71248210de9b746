/*
 * Requests one product's details by id and passes the returned ProductInfoVo to the
 * ProductGalleryModel supplied in the constructor. productContent logs the id, enqueues the
 * request and returns at once. The model is updated later, and only from onSuccess.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apis.ProductApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.products.ProductGalleryModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class ProductGalleryController {
    private static final ProductApi productApi = ApiFactory.getInstance().getApiService(ProductApi.class);

    /**
     * Package-private and set once by the constructor; the callback reads it when the response
     * arrives.
     */
    ProductGalleryModel model;

    public ProductGalleryController(ProductGalleryModel model) {
        this.model = model;
    }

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
                // The payload goes to the model without a null check, so an empty result is left
                // to setProductDetail to handle.
                model.setProductDetail(productInfoVo);
            }
        });

    }
}
