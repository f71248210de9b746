/*
 * Keeps product search results as an ordered id list plus an id-to-product map and raises
 * RESULT_SEARCH_PRODUCT_CHANGED after every batch. Unlike the topic and user result models, it
 * registers no global listener, so products change only through setApiResult.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultSearchProductModel extends BaseUIModel {

    public static final String RESULT_SEARCH_PRODUCT_CHANGED = "RESULT_SEARCH_PRODUCT_CHANGED";
    private List<Integer> productIds = new ArrayList<Integer>();
    private HashMap<Integer, ProductInfoVo> productInfoVoHashMap = new HashMap<Integer, ProductInfoVo>();

    public void setApiResult(List<ProductInfoVo> apiResult, boolean isLoadMore) {
        // A fresh search replaces everything. Load more appends ids, and a repeated id reuses one
        // map entry holding the newest product.
        if (!isLoadMore) {
            productIds.clear();
            productInfoVoHashMap.clear();
        }
        for (ProductInfoVo productInfoVo : apiResult) {
            int id = productInfoVo.getId();
            productIds.add(id);
            productInfoVoHashMap.put(id, productInfoVo);
        }
        dispatchEvent(new NoticeEvent(RESULT_SEARCH_PRODUCT_CHANGED));
    }

    public Listable<ProductInfoVo> getProductInfoVoList() {
        return new Listable<ProductInfoVo>() {
            @Override
            public ProductInfoVo get(int position) {
                // Reads the id before the empty-map check, so position must be below size(); the
                // local userId holds a product id.
                int userId = productIds.get(position);
                if (productInfoVoHashMap == null || productInfoVoHashMap.size() == 0) {
                    return null;
                }
                return productInfoVoHashMap.get(userId);
            }

            @Override
            public int size() {
                return productIds == null ? 0 : productIds.size();
            }
        };
    }

}
