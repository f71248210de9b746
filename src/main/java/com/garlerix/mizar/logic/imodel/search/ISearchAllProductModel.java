/*
 * Holds a product list plus a type and a keyword; the type has both a getter and a setter, the
 * keyword only a setter.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

public interface ISearchAllProductModel {
    public Listable<ProductInfoVo> getProductInfoVoList();

    int getType();

    void setType(int type);

    void setKeyWord(String keyWord);
}
