/*
 * Supplies search result adapter data as a single Listable, the interface's only member.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;

public interface IPreferredSearchResultModel {
    Listable<SearchResultAdapterData> getSearchResultAdapterDatas();
}
