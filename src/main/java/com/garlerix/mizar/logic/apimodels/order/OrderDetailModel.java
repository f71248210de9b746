/*
 * Carries one order line as the server sends it, naming the product and the deal by int ids and
 * giving the unit price as a BigDecimal. Accessors only store and return values. No total is
 * stored, and nothing here checks that num is positive.
 */
package com.garlerix.mizar.logic.apimodels.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of an order: the product, its picture, the unit price, how many, and the deal and
 * shop it was bought through.
 */
public class OrderDetailModel implements Serializable {
    private int productId;
    private String productName;
    private String productUrl;
    /**
     * The line total is not stored; it is price.multiply(BigDecimal.valueOf(num)), for example
     * 12.50 × 3 = 37.50. If price is null, that call fails with a NullPointerException.
     */
    private BigDecimal price;
    private int num;
    private String countryCode;
    private String website;
    private String freeDesc;
    private int postType;
    /**
     * dealId is an int that is 0 when unset; it names the deal by id rather than holding the deal
     * object.
     */
    private int dealId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFreeDesc() {
        return freeDesc;
    }

    public void setFreeDesc(String freeDesc) {
        this.freeDesc = freeDesc;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }
}
