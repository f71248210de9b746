/*
 * Carries one deal with its prices, pictures, shop and the product it sells; in the cart it also
 * carries the cart row and a tick flag. Accessors store and return values without checks or
 * copies. The deal links to a ProductInfoVo whose own grouponDeal field can point back here, so
 * code that walks both references or prints them should expect a cycle. Java serialization handles
 * such a loop by reference.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.session.DealStatModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A deal that sells a product: the price before and after the discount (preferentialBefore,
 * preferentialAfter), the most one order may take (quotaNum, 0 for no limit), the shop (website,
 * its name) and country it ships from, and its state (status 1 is on sale). In the cart,
 * shoppingCart is the cart row and check whether the row is ticked.
 */
public class GrouponDealVo implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String content;
    private String picUrl;
    private String dealPictureUrl;
    private String smallDealPictureUrl;
    /**
     * Prices are BigDecimal, so compare them with compareTo rather than equals: 10.0 and 10.00 are
     * not equal under equals because their scales differ, but compareTo returns 0. The discount is
     * preferentialBefore.subtract(preferentialAfter), for example 99.00 − 79.00 = 20.00. Either
     * field can be null if unset.
     */
    private BigDecimal preferentialBefore;
    private BigDecimal preferentialAfter;
    private String freeDesc;
    /**
     * A check such as num <= quotaNum must treat 0 separately, or a deal with no limit would
     * refuse every order. With quotaNum 3, a num of 3 passes and 4 fails.
     */
    private int quotaNum;
    private int postType;
    /**
     * status is a bare int, and no value other than 1 has a meaning fixed in this class.
     */
    private int status;
    private String countryCode;
    private String website;
    private long modifiedTime;
    private ProductInfoVo productInfo;
    private DealStatModel dealStat;
    /**
     * shoppingCart is null until set. The row's num and this deal's quotaNum are held apart, so
     * nothing here keeps one within the other.
     */
    private ShoppingCartVo shoppingCart;
    /**
     * topicIndexInfos is null until set and is returned as stored, so changes a caller makes to
     * the list show in this deal.
     */
    private List<TopicIndexInfoVo> topicIndexInfos;
    /**
     * check is client state only, false until set, and is not tied to shoppingCart, so a deal
     * whose shoppingCart is null can still be ticked.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDealPictureUrl() {
        return dealPictureUrl;
    }

    public void setDealPictureUrl(String dealPictureUrl) {
        this.dealPictureUrl = dealPictureUrl;
    }

    public String getSmallDealPictureUrl() {
        return smallDealPictureUrl;
    }

    public void setSmallDealPictureUrl(String smallDealPictureUrl) {
        this.smallDealPictureUrl = smallDealPictureUrl;
    }

    public BigDecimal getPreferentialBefore() {
        return preferentialBefore;
    }

    public void setPreferentialBefore(BigDecimal preferentialBefore) {
        this.preferentialBefore = preferentialBefore;
    }

    public BigDecimal getPreferentialAfter() {
        return preferentialAfter;
    }

    public void setPreferentialAfter(BigDecimal preferentialAfter) {
        this.preferentialAfter = preferentialAfter;
    }

    public String getFreeDesc() {
        return freeDesc;
    }

    public void setFreeDesc(String freeDesc) {
        this.freeDesc = freeDesc;
    }

    public int getQuotaNum() {
        return quotaNum;
    }

    public void setQuotaNum(int quotaNum) {
        this.quotaNum = quotaNum;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public ProductInfoVo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoVo productInfo) {
        this.productInfo = productInfo;
    }

    public DealStatModel getDealStat() {
        return dealStat;
    }

    public void setDealStat(DealStatModel dealStat) {
        this.dealStat = dealStat;
    }

    public ShoppingCartVo getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ShoppingCartVo shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public List<TopicIndexInfoVo> getTopicIndexInfos() {
        return topicIndexInfos;
    }

    public void setTopicIndexInfos(List<TopicIndexInfoVo> topicIndexInfos) {
        this.topicIndexInfos = topicIndexInfos;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
