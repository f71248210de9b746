/*
 * Holds the product detail shown on a detail screen and announces each replacement with a
 * PRODUCT_DETAIL_CHANGE notice, after which listeners call getProductDetail. The product id is
 * stored separately, and changing it notifies nobody.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

public class ThirdProductDetailModel extends BaseUIModel {

    public static final String PRODUCT_DETAIL_CHANGE = "PRODUCT_DETAIL_CHANGE";

    private ProductInfoVo productInfoVo;
    private int productId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Dispatches even when the new value is null or unchanged.
     */
    public void setProductDetail(ProductInfoVo productInfoVo) {
        this.productInfoVo = productInfoVo;
        dispatchEvent(new NoticeEvent(PRODUCT_DETAIL_CHANGE));
    }

    public ProductInfoVo getProductDetail() {
        return this.productInfoVo;
    }

}
