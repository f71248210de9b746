/*
 * Pairs one ProductInfoVo with one TopicCommentVo to form a single product ranking entry; both
 * fields start null, and the accessors only store and return the references.
 */
package com.garlerix.mizar.logic.apimodels.product;

import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;

import java.io.Serializable;

/**
 * 商品排行榜
 * @ClassName ProductRankVo
 */
public class ProductRankVo implements Serializable{
    
    /**
     * 商品信息
     */
    private ProductInfoVo productInfos;
    /**
     * 被推荐实验室
     */
    private TopicCommentVo topicComments;

    /**
     * Holds a single comment object rather than a list, so each rank entry carries at most one.
     */
    public TopicCommentVo getTopicComments() {
        return topicComments;
    }

    public void setTopicComments(TopicCommentVo topicComments) {
        this.topicComments = topicComments;
    }

    public ProductInfoVo getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(ProductInfoVo productInfos) {
        this.productInfos = productInfos;
    }
    
    
}
