/*
 * Holds the three sections of the product library screen, each filled by its own setter: tags at
 * the top, products in the middle and a ranked list at the bottom. Every setter marks its section
 * as loaded. isAllLoadComplete turns true only after all three setters have been called, and no
 * shown code resets these flags.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductRankVo;
import com.garlerix.mizar.logic.imodel.products.IProductLibraryMainModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 只要有一个数据没有加载完就不做变化
 *
 */
public class ProductLibraryMainModel extends BaseUIModel implements IProductLibraryMainModel {
	/**
	 * Names for the change events of the three sections.
	 */
	public static final String PRODUCTS_TOP_CHANGED = "PRODUCTS_TOP_CHANGED";
	public static final String PRODUCTS_MIDDLE_CHANGED = "PRODUCTS_MIDDLE_CHANGED";
	public static final String PRODUCTS_BOTTOM_CHANGED = "PRODUCTS_BOTTOM_CHANGED";

	public static final int TAGS_PER_PAGE = 8;
	private List<TagInfoVo> tagInfoList = new ArrayList<TagInfoVo>();
	private List<ProductInfoVo> productInfoVoList = new ArrayList<ProductInfoVo>();
	private List<ProductRankVo> productRankVoList = new ArrayList<ProductRankVo>();

	private boolean topLoadComplete;
	private boolean middleLoadComplete;
	private boolean bottomLoadComplete;

	private int pageCount;
	private int tagCount;

	public void setTopApiResult(List<TagInfoVo> apiResult) {
		topLoadComplete = true;
		tagCount = apiResult.size();
		// Pages of eight, rounded up: 9 tags give 8 / 8 + 1 = 2 pages, and an empty result still
		// gives 1.
		pageCount = (tagCount - 1) / TAGS_PER_PAGE + 1;
		tagInfoList.clear();
		tagInfoList.addAll(apiResult);
	}

	public void setMiddleApiResult(List<ProductInfoVo> apiResult) {
		middleLoadComplete = true;
		productInfoVoList.clear();
		productInfoVoList.addAll(apiResult);
	}

	public void setBottomApiResult(List<ProductRankVo> apiResult, LoadDataType loadDataType) {
		bottomLoadComplete = true;
		// New data is put in front, old data is appended, and any other type replaces the ranking
		// list.
		switch (loadDataType) {
		case LOAD_NEW_DATA: {
			productRankVoList.addAll(0, apiResult);
		}
			break;
		case LOAD_OLD_DATA: {
			productRankVoList.addAll(apiResult);
		}
			break;
		default: {
			productRankVoList.clear();
			productRankVoList.addAll(0, apiResult);
		}
			break;
		}
	}

	@Override
	public boolean isAllLoadComplete() {
		// All three flags must be set; for example, top and middle loaded with the bottom still
		// pending gives false.
		return topLoadComplete && middleLoadComplete && bottomLoadComplete;
	}

	@Override
	public int getTagCount() {
		return tagCount;
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	@Override
	public Listable<TagInfoVo> getTagInfoList() {
		return Common.getListableData(tagInfoList);
	}

	@Override
	public Listable<ProductInfoVo> getProductInfoVoList() {
		return Common.getListableData(productInfoVoList);
	}

	@Override
	public Listable<ProductRankVo> getProductRankVoList() {
		return Common.getListableData(productRankVoList);
	}

}
