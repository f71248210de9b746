/*
 * Exposes three lists (product ranks, tags and product infos) alongside page and tag counts and a
 * flag for whether all loading is complete, so callers can read paging state without touching the
 * lists.
 */
package com.garlerix.mizar.logic.imodel.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;

public interface IProductLibraryMainModel {
    Listable<ProductRankVo> getProductRankVoList();

    Listable<TagInfoVo> getTagInfoList();

    Listable<ProductInfoVo> getProductInfoVoList();

    int getPageCount();

    int getTagCount();

    boolean isAllLoadComplete();
}
