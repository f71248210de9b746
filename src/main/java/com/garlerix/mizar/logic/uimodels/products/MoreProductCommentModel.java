/*
 * Keeps the growing comment list for one product. setTopicCommentVos merges each fetched page by
 * load type: newer comments go to the front, older ones to the back, and any other type replaces
 * the list.
 */
package com.garlerix.mizar.logic.uimodels.products;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class MoreProductCommentModel extends BaseUIModel implements IMoreProductCommentModel {
	public static final String NOTICE_UI_COMMENT_LIST = "NOTICE_UI_COMMENT_LIST";

	private final List<TopicCommentVo> topicCommentVos = new ArrayList<TopicCommentVo>();

	private int productId;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setTopicCommentVos(List<TopicCommentVo> topicCommentVos, LoadDataType loadDataType) {
		// A null or empty page leaves the list as it is, even for a load type that would otherwise
		// replace it.
		if (!ListUtil.isEmpty(topicCommentVos)) {
			switch (loadDataType) {

			case LOAD_NEW_DATA: {
				// Prepending keeps the newest first: existing [c, d] plus new [a, b] gives [a, b,
				// c, d].
				this.topicCommentVos.addAll(0, topicCommentVos);
			}
				break;

			case LOAD_OLD_DATA: {
				this.topicCommentVos.addAll(topicCommentVos);
			}

				break;

			default: {
				this.topicCommentVos.clear();
				this.topicCommentVos.addAll(topicCommentVos);
			}
				break;
			}
		}
	}

	@Override
	public Listable<TopicCommentVo> getCommentList() {
		return Common.getListableData(topicCommentVos);

	}

}
