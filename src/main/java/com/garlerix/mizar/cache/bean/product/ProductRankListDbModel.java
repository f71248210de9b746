/*
 * Stores one product rank entry as JSON. The entry's id comes from its nested product info, and
 * its sort value comes from the write time.
 */
package com.garlerix.mizar.cache.bean.product;

import com.garlerix.mizar.cache.bean.MultiCacheModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.utils.json.JsonTool;

public class ProductRankListDbModel extends MultiCacheModel<ProductRankVo> {
    @Override
    public ProductRankVo readFromThisModel() {
        return JsonTool.jsonToEntity(getData(), ProductRankVo.class);
    }

    @Override
    public void writeToThisModel(ProductRankVo newItem) {
        // newItem and its product info must be non-null, or this throws before any field is set.
        ProductInfoVo productInfoVo = newItem.getProductInfos();
        int id = productInfoVo.getId();
        setId(id);
        setData(JsonTool.entityToJson(newItem));
        // Negating the time gives later writes smaller values. A write at 2000 ms gets -2000,
        // below the -1000 of a write at 1000 ms, so an ascending sort lists the newest first.
        setSort(-System.currentTimeMillis());
        setUpdateTime(System.currentTimeMillis());
    }
}
