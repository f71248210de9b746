/*
 * Carries a product type and a keyword as a serializable value built by create() and chained
 * setters, as in create().setProductType(t).setKeyWord(k). Unset fields keep their defaults: 0 for
 * the type and null for the keyword.
 */
package com.garlerix.mizar.logic.uimodels.bundle;

import com.garlerix.mizar.utils.VariableUtils;

import java.io.Serializable;

public class SearchAllProductBundle implements Serializable {
    int productType;
    String keyWord;

    public static SearchAllProductBundle create() {
        return new SearchAllProductBundle();
    }

    public String getKeyWord() {
        return keyWord;
    }

    public SearchAllProductBundle setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * Only the SearchProductType annotation constrains this value; the setter stores any int it
     * receives.
     */
    public SearchAllProductBundle setProductType(@VariableUtils.SearchProductType int productType) {
        this.productType = productType;
        return this;
    }
}
