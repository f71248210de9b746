/*
 * Product detail contract: the caller sets the product id, then reads the loaded product and the
 * rows built from it.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

public interface IProductDetailModel {
	void setProductId(int productId);

	int getProductId();

	ProductInfoVo getProductDetail();

	Listable<ProductDetailAdapterDatas> getProductDetailAdapterDatases();
}
