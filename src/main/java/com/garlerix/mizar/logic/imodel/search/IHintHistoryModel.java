/*
 * Provides a list of cached search items alongside a plain list of hot tag strings.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;

import java.util.List;

public interface IHintHistoryModel {
    Listable<DbSearchItem> getSearchItemListable();

    List<String> getHotTags();
}
