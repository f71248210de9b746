/*
 * Wraps one row's payload so a single adapter list can mix topic rows and product rows, with type
 * choosing which of the two lists a reader should use.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the search result list. type says which list it carries: 0 users' topics,
 * 1 professional topics (both in topicIndexInfoVoList), 2 products (productInfoVoList).
 */
public class SearchResultAdapterData implements Serializable {
    private int type;
    /**
     * Both lists start null, and each setter stores the list object itself rather than a copy, so
     * later changes to the caller's list show through here.
     */
    private ArrayList<TopicIndexInfoVo> topicIndexInfoVoList;
    private ArrayList<ProductInfoVo> productInfoVoList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<TopicIndexInfoVo> getTopicIndexInfoVoList() {
        return topicIndexInfoVoList;
    }

    public void setTopicIndexInfoVoList(ArrayList<TopicIndexInfoVo> topicIndexInfoVoList) {
        this.topicIndexInfoVoList = topicIndexInfoVoList;
    }

    public ArrayList<ProductInfoVo> getProductInfoVoList() {
        return productInfoVoList;
    }

    public void setProductInfoVoList(ArrayList<ProductInfoVo> productInfoVoList) {
        this.productInfoVoList = productInfoVoList;
    }
}
