/*
 * Read view of the element screen: tag and page counts, picture tags, element tags, letter-grouped
 * search tags and their index letters.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

public interface IProductElementModel {
	int getTagCount();

	int getPageCount();

	Listable<TagInfoVo> getPicUrlsListable();

	Listable<TagInfoVo> getElementInfoListable();

	Listable<TagInfoVo> getSearchInfoListable();

	Listable<String> getIndexListable();
}
