/*
 * Groups keyword-search results into three separately set lists: two TopicIndexInfoVo lists, split
 * into professional and user results, and one ProductInfoVo list. Each field starts null, and the
 * accessors store and return the ArrayList reference unchanged. A group that was never set
 * therefore reads back as null rather than as an empty list, and nothing here keeps one item from
 * appearing in both topic lists.
 */
package com.garlerix.mizar.logic.apimodels.search;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: APP搜索 关键词搜索结果
 * @ClassName SearchResultVo
 */
public class SearchResultVo implements Serializable {
    // 专家结果集
    private ArrayList<TopicIndexInfoVo> professionalTopicIndexs;
    // 用户结果集
    private ArrayList<TopicIndexInfoVo> userTopicIndexs;
    // 商品结果集
    private ArrayList<ProductInfoVo> productInfos;

    public ArrayList<TopicIndexInfoVo> getProfessionalTopicIndexs() {
        return professionalTopicIndexs;
    }

    public void setProfessionalTopicIndexs(
            ArrayList<TopicIndexInfoVo> professionalTopicIndexs) {
        this.professionalTopicIndexs = professionalTopicIndexs;
    }

    public ArrayList<TopicIndexInfoVo> getUserTopicIndexs() {
        return userTopicIndexs;
    }

    public void setUserTopicIndexs(ArrayList<TopicIndexInfoVo> userTopicIndexs) {
        this.userTopicIndexs = userTopicIndexs;
    }

    public ArrayList<ProductInfoVo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(ArrayList<ProductInfoVo> productInfos) {
        this.productInfos = productInfos;
    }

}
