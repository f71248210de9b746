/*
 * Turns one SearchResultVo into the ordered list of sections that a search result list shows, each
 * section a SearchResultAdapterData carrying a type code and its items. setApiResult rebuilds the
 * list from scratch, and getSearchResultAdapterDatas hands it out as a Listable.
 */
package com.garlerix.mizar.logic.uimodels.search;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.search.SearchResultVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.imodel.search.IPreferredSearchResultModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;

public class PreferredSearchResultModel extends BaseUIModel implements IPreferredSearchResultModel {
    private ArrayList<SearchResultAdapterData> resultAdapterDatas =
            new ArrayList<SearchResultAdapterData>();
    /**
     * Stored only through its getter and setter; setApiResult does not read it.
     */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setApiResult(SearchResultVo apiResult) {
        // Cleared first so sections from an earlier search never mix in.
        resultAdapterDatas.clear();

        ArrayList<TopicIndexInfoVo> professionalLists = apiResult.getProfessionalTopicIndexs();
        ArrayList<TopicIndexInfoVo> userLists = apiResult.getUserTopicIndexs();
        ArrayList<ProductInfoVo> productLists = apiResult.getProductInfos();

        // Sections come in a fixed order, products (type 2), then professional topics (type 1),
        // then user topics (type 0). An empty or null list adds no section, so the result has zero
        // to three entries; e.g. a response with only user topics yields a single type 0 section.
        if (! ListUtil.isEmpty(productLists)) {
            SearchResultAdapterData searchResultAdapterData = new SearchResultAdapterData();
            searchResultAdapterData.setType(2);
            searchResultAdapterData.setProductInfoVoList(productLists);
            resultAdapterDatas.add(searchResultAdapterData);
        }

        if (! ListUtil.isEmpty(professionalLists)) {
            SearchResultAdapterData searchResultAdapterData = new SearchResultAdapterData();
            searchResultAdapterData.setType(1);
            searchResultAdapterData.setTopicIndexInfoVoList(professionalLists);
            resultAdapterDatas.add(searchResultAdapterData);
        }

        if (! ListUtil.isEmpty(userLists)) {
            SearchResultAdapterData searchResultAdapterData = new SearchResultAdapterData();
            searchResultAdapterData.setType(0);
            searchResultAdapterData.setTopicIndexInfoVoList(userLists);
            resultAdapterDatas.add(searchResultAdapterData);
        }
    }

    @Override
    public Listable<SearchResultAdapterData> getSearchResultAdapterDatas() {
        return Common.getListableData(resultAdapterDatas);
    }

}
