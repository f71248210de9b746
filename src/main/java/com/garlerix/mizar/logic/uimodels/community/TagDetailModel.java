/*
 * Holds a tag id and the tag detail returned by the API, and flattens that detail into sections
 * for a result list. Each call to setTagDetailVoResult rebuilds the sections from scratch in the
 * order products, professional topics, user topics, and skips any that are empty. Tag info and
 * related tags are read from the stored detail, and follow changes are written into its tag info.
 */
package com.garlerix.mizar.logic.uimodels.community;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagDetailVo;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.imodel.tag.ITagDetailModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;

public class TagDetailModel extends BaseUIModel implements ITagDetailModel {
    private int tagId;
    private TagDetailVo tagDetailVo;
    /**
     * Section rows, each tagged with a type: 2 for products, 1 for professional topics, 0 for user
     * topics.
     */
    private ArrayList<com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData> searchResultAdapterDatas = new ArrayList<>();

    @Override
    public int getTagId() {
        return tagId;
    }

    @Override
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagDetailVoResult(TagDetailVo apiResult) {
        // Cleared first so that repeated loads do not stack duplicate sections.
        searchResultAdapterDatas.clear();
        ArrayList<TopicIndexInfoVo> professionalLists = apiResult.getProfessionalTopicIndexs();
        ArrayList<TopicIndexInfoVo> userLists = apiResult.getUserTopicIndexs();
        ArrayList<ProductInfoVo> productLists = apiResult.getProductInfos();
        tagDetailVo = apiResult;
        // Sections are added only for non-empty lists, so a result with no products and only user
        // topics leaves a single type-0 entry.
        if (!ListUtil.isEmpty(productLists)) {
            com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData productResultData = new com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData();
            productResultData.setType(2);
            productResultData.setProductInfoVoList(productLists);
            searchResultAdapterDatas.add(productResultData);
        }
        if (!ListUtil.isEmpty(professionalLists)) {
            com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData professionalData = new com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData();
            professionalData.setType(1);
            professionalData.setTopicIndexInfoVoList(professionalLists);
            searchResultAdapterDatas.add(professionalData);
        }
        if (!ListUtil.isEmpty(userLists)) {
            com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData userListsData = new com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData();
            userListsData.setType(0);
            userListsData.setTopicIndexInfoVoList(userLists);
            searchResultAdapterDatas.add(userListsData);
        }
    }

    public void setFollowResult(boolean isFollow) {
        // Updates the stored tag info in place, so getTagInfo reflects the change at once; nothing
        // changes when the detail has no tag info.
        TagInfoVo tagInfoVo = tagDetailVo.getTagInfo();
        if (tagInfoVo != null) {
            tagInfoVo.setFollowed(isFollow);
        }
    }

    @Override
    public TagInfoVo getTagInfo() {
        // Returns null when either the detail or its tag info is absent.
        return (tagDetailVo == null || tagDetailVo.getTagInfo() == null) ? null : tagDetailVo.getTagInfo();
    }

    @Override
    public ArrayList<TagInfoVo> getRelatedTags() {
        // Likewise returns null when no detail has been stored yet.
        return (tagDetailVo == null || tagDetailVo.getRelatedTags() == null) ? null : tagDetailVo.getRelatedTags();
    }

    @Override
    public Listable<com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData> getResultDatas() {
        return Common.getListableData(searchResultAdapterDatas);
    }

}
