/*
 * Carries a product id, a keyword and a topic type as a serializable value built by create() and
 * chained setters that each return the same instance. Unset fields keep their defaults: 0 for the
 * ints and null for the keyword. The three fields match the three setters that
 * ISearchAllTopicModel declares.
 */
package com.garlerix.mizar.logic.uimodels.bundle;

import com.garlerix.mizar.utils.VariableUtils;

import java.io.Serializable;

public class SearchAllTopicBundle implements Serializable {
    private int productId;
    private String keyWord;
    private int topicType;

    public static SearchAllTopicBundle create() {
        return new SearchAllTopicBundle();
    }

    public int getProductId() {
        return productId;
    }

    public SearchAllTopicBundle setProductId(int productId) {
        this.productId = productId;
        return this;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public SearchAllTopicBundle setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public int getTopicType() {
        return topicType;
    }

    /**
     * Only the SearchTopicType annotation constrains this value; the setter stores any int
     * unchecked and returns this for chaining.
     */
    public SearchAllTopicBundle setTopicType(@VariableUtils.SearchTopicType int topicType) {
        this.topicType = topicType;
        return this;
    }
}
