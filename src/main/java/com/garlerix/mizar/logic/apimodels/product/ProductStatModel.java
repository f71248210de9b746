package com.garlerix.mizar.logic.apimodels.product;

import java.io.Serializable;

/**
 * A product's review figures: how many reviews, and the mean review score (productPoint).
 */
public class ProductStatModel implements Serializable {
    private int commentCount;
    private float productPoint;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public float getProductPoint() {
        return productPoint;
    }

    public void setProductPoint(float productPoint) {
        this.productPoint = productPoint;
    }
}
