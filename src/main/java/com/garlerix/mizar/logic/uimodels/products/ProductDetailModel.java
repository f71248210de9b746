/*
 * Holds one product's detail and turns it into list rows, plus two separately paged lists of
 * comments and experience topics. setProductDetail rebuilds the rows from the product.
 * setCommentList and setExperienceList merge pages through setPage. setTopicSupported edits
 * experience topics in place, so the next read shows the new support state.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.product.ProductDetailAdapterDatas;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailModel extends BaseUIModel implements IProductDetailModel {

	private int productId;
	private ProductInfoVo productInfoVo;
	/**
	 * Adapter rows, at most two: a comment row of type 0 followed by a topic row of type 1, each
	 * present only when its source list is non-empty.
	 */
	private ArrayList<ProductDetailAdapterDatas> productDetailAdapterDatases = new ArrayList<ProductDetailAdapterDatas>();
	/**
	 * The product's comments and topics page by page (the older comment and experience tabs).
	 */
	private ArrayList<TopicCommentVo> commentList = new ArrayList<TopicCommentVo>();
	/**
	 * Experience topics, paged like commentList through setPage.
	 */
	private ArrayList<TopicIndexInfoVo> experienceList = new ArrayList<TopicIndexInfoVo>();

	@Override
	public int getProductId() {
		return productId;
	}

	@Override
	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductDetail(ProductInfoVo productInfoVo) {
		this.productInfoVo = productInfoVo;
		// A null product is stored, but the previous rows are kept.
		if (productInfoVo != null) {
			productDetailAdapterDatases.clear();
			// This local list comes from the product itself and is separate from the paged
			// commentList field.
			ArrayList<TopicCommentVo> commentList = productInfoVo.getTopicComments();
			if (!ListUtil.isEmpty(commentList)) {
				ProductDetailAdapterDatas datasComment = new ProductDetailAdapterDatas();
				// 0: 评论
				datasComment.setDataType(0);
				datasComment.setTopicCommentVos(commentList);
				datasComment.setProductCommentFeatures(productInfoVo.getProductCommentFeatures());
				datasComment.setProductStatModel(productInfoVo.getProductStat());
				productDetailAdapterDatases.add(datasComment);
			}
			ArrayList<TopicIndexInfoVo> topicIndexInfos = productInfoVo.getTopicIndexInfos();
			if (!ListUtil.isEmpty(topicIndexInfos)) {
				ProductDetailAdapterDatas datasTopic = new ProductDetailAdapterDatas();
				// 1: 话题
				datasTopic.setDataType(1);
				datasTopic.setTopicIndexInfoVos(topicIndexInfos);
				productDetailAdapterDatases.add(datasTopic);
			}
		}
	}

	@Override
	public ProductInfoVo getProductDetail() {
		return productInfoVo;
	}

	public void setAddFavoriteResult(boolean favorite) {
		// Needs setProductDetail to have stored a non-null product first.
		productInfoVo.setBeFavorited(favorite);
	}

	@Override
	public Listable<ProductDetailAdapterDatas> getProductDetailAdapterDatases() {
		return Common.getListableData(productDetailAdapterDatases);
	}

	public Listable<TopicCommentVo> getCommentList() {
		return Common.getListableData(commentList);
	}

	public void setCommentList(List<TopicCommentVo> comments, LoadDataType loadDataType) {
		setPage(commentList, comments, loadDataType);
	}

	public Listable<TopicIndexInfoVo> getExperienceList() {
		return Common.getListableData(experienceList);
	}

	public void setExperienceList(List<TopicIndexInfoVo> topics, LoadDataType loadDataType) {
		setPage(experienceList, topics, loadDataType);
	}

	/**
	 * LOAD_OLD_DATA adds the page at the end; any other type replaces the list with it.
	 */
	private static <T> void setPage(List<T> list, List<T> page, LoadDataType loadDataType) {
		// With LOAD_OLD_DATA, page [c] added to [a, b] gives [a, b, c]; with any other type, page
		// [c] gives just [c].
		if (loadDataType != LoadDataType.LOAD_OLD_DATA) {
			list.clear();
		}
		// A null page after the clear leaves the list empty.
		if (page != null) {
			list.addAll(page);
		}
	}

	/**
	 * The topic's support flag, and its count one up or down.
	 */
	public void setTopicSupported(int topicId, boolean supported) {
		for (TopicIndexInfoVo topic : experienceList) {
			TopicIndexVo topicIndexVo = topic.getTopicIndexInfo();
			// Topics without an index record are skipped, and every topic with a matching id is
			// updated.
			if (topicIndexVo != null && topicIndexVo.getTopicId() == topicId) {
				topic.setBeSupported(supported);
				// A count of 4 becomes 5 when supported is true and 3 when it is false.
				topicIndexVo.setSupportCount(topicIndexVo.getSupportCount() + (supported ? 1 : -1));
			}
		}
	}
}
