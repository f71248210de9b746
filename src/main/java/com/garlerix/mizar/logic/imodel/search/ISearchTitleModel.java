/*
 * Holds a list of cached search items, with clearTagInfoLisable declared beside its getter.
 */
package com.garlerix.mizar.logic.imodel.search;

import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.apimodels.Listable;

public interface ISearchTitleModel {
    Listable<DbSearchItem> getTagInfoVoLisable();

    void clearTagInfoLisable();
}
