/*
 * Holds one item of product-detail data: an int dataType plus four payload slots, namely a
 * ProductStatModel, a list of comment-feature strings, a TopicCommentVo list and a
 * TopicIndexInfoVo list. Nothing in the class ties dataType to the slot that is filled, so the
 * code that builds these items and the code that reads them must agree on that pairing. The list
 * accessors store and return the ArrayList references as given, and any slot never set reads back
 * as null.
 */
package com.garlerix.mizar.logic.apimodels.product;

import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 商品详情页 数据对象
 * @ClassName ProductDetailAdapterDatas
 */
public class ProductDetailAdapterDatas implements Serializable {
    //数据对象类型
    private int dataType;
    //商品综合指标数据
    private ProductStatModel productStatModel;
    //商品评论特征
    private ArrayList<String> productCommentFeatures;
    //评论数据
    private ArrayList<TopicCommentVo> topicCommentVos;
    //相关文章数据
    private ArrayList<TopicIndexInfoVo> topicIndexInfoVos;

    /**
     * dataType is 0 when it was never set.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public ArrayList<TopicIndexInfoVo> getTopicIndexInfoVos() {
        return topicIndexInfoVos;
    }

    public void setTopicIndexInfoVos(ArrayList<TopicIndexInfoVo> topicIndexInfoVos) {
        this.topicIndexInfoVos = topicIndexInfoVos;
    }

    public ArrayList<TopicCommentVo> getTopicCommentVos() {
        return topicCommentVos;
    }

    public void setTopicCommentVos(ArrayList<TopicCommentVo> topicCommentVos) {
        this.topicCommentVos = topicCommentVos;
    }

    public ArrayList<String> getProductCommentFeatures() {
        return productCommentFeatures;
    }

    public void setProductCommentFeatures(ArrayList<String> productCommentFeatures) {
        this.productCommentFeatures = productCommentFeatures;
    }

    public ProductStatModel getProductStatModel() {
        return productStatModel;
    }

    public void setProductStatModel(ProductStatModel productStatModel) {
        this.productStatModel = productStatModel;
    }
}
