/*
 * Adds a list of products to pick from to the search-title model; setProducts stores it,
 * EVENT_SELECT_PRODUCT announces it, and views read it through a Listable.
 */
package com.garlerix.mizar.logic.uimodels.topic;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.uimodels.search.SearchTitleModel;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;

import java.util.List;

public class TopicSelectModel extends SearchTitleModel {

    public static final String EVENT_SELECT_PRODUCT = "event_select_product";

    private List<ProductInfoVo> products;

    public void setProducts(List<ProductInfoVo> products){
        this.products = products;
        dispatchEvent(new NoticeEvent(EVENT_SELECT_PRODUCT));
    }

    public Listable<ProductInfoVo> getProductListable(){
        // Reads the field on every call, so an adapter holding this view sees lists set later, and
        // size is 0 until setProducts gets a list.
        return new Listable<ProductInfoVo>() {
            @Override
            public ProductInfoVo get(int position) {
                return products == null ? null : products.get(position);
            }

            @Override
            public int size() {
                return products == null ? 0 : products.size();
            }
        };
    }
}
