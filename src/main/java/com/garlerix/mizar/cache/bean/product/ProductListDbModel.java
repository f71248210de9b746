/*
 * Stores a list of product info objects as one JSON string. A write serializes the list and
 * records the write time; a read parses the stored text back into a list.
 */
package com.garlerix.mizar.cache.bean.product;

import com.garlerix.mizar.cache.bean.SingleCacheModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.List;

public class ProductListDbModel extends SingleCacheModel<List<ProductInfoVo>> {

    @Override
    public void writeToThisModel(List<ProductInfoVo> newProductList) {
        setData(JsonTool.entityToJson(newProductList));
        // The update time is the write moment in epoch milliseconds. It is taken after the data
        // has been set.
        setUpdateTime(System.currentTimeMillis());
    }

    @Override
    public List<ProductInfoVo> readFromThisModel() {
        return JsonTool.jsonToArrayEntity(this.getData(), ProductInfoVo.class);
    }
}
