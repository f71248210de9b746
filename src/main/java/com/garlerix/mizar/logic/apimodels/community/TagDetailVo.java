/*
 * Holds a tag's detail: the tag itself, related tags, product infos, and two topic lists kept
 * apart as user and professional topics. Getters return the stored ArrayList objects themselves,
 * so a caller that changes a returned list changes this object.
 */
package com.garlerix.mizar.logic.apimodels.community;

import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签详情VO
 * 
 */
public class TagDetailVo implements Serializable {

    private TagInfoVo tagInfo;
    private ArrayList<TagInfoVo> relatedTags;
    private ArrayList<ProductInfoVo> productInfos;
	/**
	 * This list and professionalTopicIndexs share the same element type; only the field used keeps
	 * user and professional topics apart.
	 */
	private ArrayList<TopicIndexInfoVo> userTopicIndexs;
	private ArrayList<TopicIndexInfoVo> professionalTopicIndexs;

	/**
	 * Returns null until setProfessionalTopicIndexs has been called.
	 */
	public ArrayList<TopicIndexInfoVo> getProfessionalTopicIndexs() {
		return professionalTopicIndexs;
	}

	public void setProfessionalTopicIndexs(ArrayList<TopicIndexInfoVo> professionalTopicIndexs) {
		this.professionalTopicIndexs = professionalTopicIndexs;
	}

	public ArrayList<TopicIndexInfoVo> getUserTopicIndexs() {
		return userTopicIndexs;
	}

	public void setUserTopicIndexs(ArrayList<TopicIndexInfoVo> userTopicIndexs) {
		this.userTopicIndexs = userTopicIndexs;
	}

	/**
	 * Returns the same list object that was passed to setProductInfos.
	 */
	public ArrayList<ProductInfoVo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(ArrayList<ProductInfoVo> productInfos) {
		this.productInfos = productInfos;
    }

    public ArrayList<TagInfoVo> getRelatedTags() {
        return relatedTags;
    }

    public void setRelatedTags(ArrayList<TagInfoVo> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public TagInfoVo getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(TagInfoVo tagInfo) {
        this.tagInfo = tagInfo;
    }

}
