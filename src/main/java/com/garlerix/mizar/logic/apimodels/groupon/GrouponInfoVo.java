/*
 * Carries one trial as the server sends it, with a product nested inside and the current user's
 * application folded into the same object. Accessors only store and return values. Nothing ties
 * the fields together, so counts, states and times stay as they were set, unset ints read 0 and
 * unset references read null. Because the class is Serializable, serializing it also serializes
 * the nested product, which must then be serializable as well.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;

import java.io.Serializable;

/**
 * A trial of a product: how many are given (amount), the points an application costs
 * (needScore), its time span, and the current user's application (apply, applyStatus).
 * status 2 means the trial has ended.
 */
public class GrouponInfoVo implements Serializable {
    private int id;
    private int type;
    private int status;
    private String title;
    private String content;
    private String picUrl;
    /**
     * amount is how many are given out and applyCount is how many have applied. They are separate
     * ints and nothing here keeps applyCount within amount, so a reader showing a ratio must
     * handle a case such as 30 applications for 10 items.
     */
    private int amount;
    private int needScore;
    private int applyCount;
    private int applyStatus;
    /**
     * apply and applyStatus are set independently, so a false apply can sit beside any applyStatus
     * value; neither setter clears the other field.
     */
    private boolean apply;
    /**
     * The three times are plain longs with no unit fixed here and no order check, so a startTime
     * later than endTime is stored unchanged.
     */
    private long startTime;
    private long endTime;
    private long createTime;
    private ProductInfoVo product;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNeedScore() {
        return needScore;
    }

    public void setNeedScore(int needScore) {
        this.needScore = needScore;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ProductInfoVo getProduct() {
        return product;
    }

    public void setProduct(ProductInfoVo product) {
        this.product = product;
    }
}
