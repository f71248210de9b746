/*
 * Read view of a product's comment list and the product id it belongs to.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

public interface IMoreProductCommentModel {
	Listable<TopicCommentVo> getCommentList();

	int getProductId();
}
