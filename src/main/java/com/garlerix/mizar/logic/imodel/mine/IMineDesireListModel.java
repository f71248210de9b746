/*
 * Exposes a single list of product entries for one screen.
 */
package com.garlerix.mizar.logic.imodel.mine;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

public interface IMineDesireListModel {
    Listable<ProductInfoVo> getMineDesireListList();
}
