/*
 * Turns an element search response into what the element screen reads: the element tags with their
 * count and page count, the picture tags, and a flat search list grouped by letter with a matching
 * letter index. setElementData fills all of these and hands the letter grouping to prassSeachMap.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ElementSearchVo;
import com.garlerix.mizar.logic.apimodels.product.IndexDiscoveryVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductElementModel extends BaseUIModel implements IProductElementModel {
	public static final int TAGS_PER_PAGE = 8;

	private ArrayList<TagInfoVo> picUrls = new ArrayList<TagInfoVo>();
	private ArrayList<TagInfoVo> elementNameInfo = new ArrayList<TagInfoVo>();

	private List<TagInfoVo> tagInfoList = new ArrayList<TagInfoVo>();
	private List<String> indexWord = new ArrayList<String>();
	/**
	 * Both counts stay -1 until setElementData runs.
	 */
	private int pageCount = -1;
	private int tagCount = -1;

	public void setElementData(ElementSearchVo elementSearchVo) {
		List<TagInfoVo> tagList = elementSearchVo.getTagInfoVo();
		elementNameInfo.clear();
		elementNameInfo.addAll(tagList);
		tagCount = tagList.size();
		// Pages of eight, rounded up: 17 tags give 16 / 8 + 1 = 3 pages, 16 tags give 2, and an
		// empty list gives 1 because -1 / 8 is 0 in Java.
		pageCount = (tagCount - 1) / TAGS_PER_PAGE + 1;
		picUrls.clear();
		IndexDiscoveryVo indexDiscoveryVo = elementSearchVo.getIndexDiscover();
		picUrls.addAll(indexDiscoveryVo.getTags());
		Map<String, List<TagInfoVo>> map = elementSearchVo.getTagNameLsit();
		// Without a map, the previous search list and index are kept.
		if (map != null) {
			prassSeachMap(map);
		}
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	@Override
	public int getTagCount() {
		return tagCount;
	}

	@Override
	public Listable<TagInfoVo> getPicUrlsListable() {
		return Common.getListableData(picUrls);
	}

	@Override
	public Listable<TagInfoVo> getElementInfoListable() {
		return Common.getListableData(elementNameInfo);
	}

	public void prassSeachMap(Map<String, List<TagInfoVo>> map) {
		String index[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		tagInfoList.clear();
		indexWord.clear();
		// The index always begins with a star entry ahead of any letters.
		indexWord.add("☆");
		List<TagInfoVo> list;
		// Keys are read in A to Z order, so the flat list comes out grouped alphabetically; map
		// keys outside the 26 capital letters are never read.
		for (String key : index) {
			list = map.get(key);
			if (list != null) {
				tagInfoList.addAll(list);
				indexWord.add(key);
			}
		}
	}

	@Override
	public Listable<TagInfoVo> getSearchInfoListable() {
		return Common.getListableData(tagInfoList);
	}

	@Override
	public Listable<String> getIndexListable() {
		return Common.getListableData(indexWord);
	}
}
