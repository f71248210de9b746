/*
 * Renders a topic detail page as a mixed RecyclerView list in which each item's getType() picks
 * one of nine row kinds: picture, text, product, title, author, tag, comment, recent likes or
 * comment tip. getItemViewType passes that type to onCreateViewHolder, which inflates the matching
 * layout and holder. RecyclerView later hands the same type back through holder.getItemViewType(),
 * so the cast in onBindViewHolder matches the holder that was built. Holder clicks reach the
 * single TopicDetailAdapterEvent, either directly or through small bridging listeners.
 */
package com.garlerix.mizar.android.ui.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicCommentTipHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicContentHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailCommentHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailProductListHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailTagHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicPictureHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicRecentLikeHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicTitleHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicUserInfoHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;

/**
 * <p>
 * 主题详情的RecyclerView 的Adapter
 * </p>
 * 
 */
public class TopicDetailAdapter extends BaseGarleRixAdapter<RecyclerView.ViewHolder, TopicDetailAdapterItemVo, TopicDetailAdapterEvent> {

	/**
	 * Values each item's getType() must return. They must stay distinct, and any value outside 1
	 * to 9 is treated as a comment row.
	 */
	public static final int TOPIC_PICTURE = 1;
	public static final int TOPIC_TEXT = 2;
	public static final int TOPIC_PRODUCT = 3;
	public static final int TOPIC_TITLE = 4;
	public static final int TOPIC_USERINFO = 5;
	public static final int TOPIC_TAG = 6;
	public static final int TOPIC_COMMENT = 7;
	public static final int TOPIC_RECENT_LIKE = 8;
	public static final int TOPIC_COMMENT_TIP = 9;

	public TopicDetailAdapter(Context context, Listable<TopicDetailAdapterItemVo> pDataSet, TopicDetailAdapterEvent pEventInterface) {
		super(context, pDataSet, pEventInterface);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View view;

		// Comment and unknown types share the default branch, so holder is always assigned.
		// Binding uses the same default, so an unrecognised type such as 0 creates and binds a
		// comment holder without a failing cast.
		switch (viewType) {
		case TOPIC_COMMENT:// 留言ID
		default:
			view = inflater.inflate(R.layout.include_topic_detail_comment, parent, false);
			holder = new TopicDetailCommentHolder(view, eventInterface);
			break;
		case TOPIC_PICTURE:// 图片
			view = inflater.inflate(R.layout.include_topic_detail_photoview, parent, false);
			holder = new TopicPictureHolder(view, eventInterface);
			break;
		case TOPIC_TEXT:// 文字
			view = inflater.inflate(R.layout.include_topic_detail_content, parent, false);
			holder = new TopicContentHolder(view, eventInterface);
			break;
		case TOPIC_PRODUCT:// 商品id
			view = inflater.inflate(R.layout.include_topic_detail_product, parent, false);
			// The product holder has its own listener type. This bridge forwards only the product
			// to eventInterface.productClick and drops the position.
			holder = new TopicDetailProductListHolder(view, new TopicDetailProductListHolder.HolderEvent() {
				@Override
				public void onItemClick(ProductInfoVo productInfoVo, int pos) {
					eventInterface.productClick(productInfoVo);
				}
			});
			break;
		case TOPIC_TITLE:// 标题
			view = inflater.inflate(R.layout.include_topic_detail_title, parent, false);
			// Title, recent-like and comment-tip holders get no listener, so they raise no events
			// to the adapter's owner.
			holder = new TopicTitleHolder(view);
			break;
		case TOPIC_USERINFO:// 用户id
			view = inflater.inflate(R.layout.include_topic_detail_userview, parent, false);
			// The bridge forwards avatar clicks from the user-info holder to
			// eventInterface.headClick.
			holder = new TopicUserInfoHolder(view, new TopicUserInfoHolder.HeadClickInterface() {
				@Override
				public void headClick(UserProfileVo userProfileVo) {
					eventInterface.headClick(userProfileVo);
				}
			});
			break;
		case TOPIC_TAG:// 标签id
			view = inflater.inflate(R.layout.include_topic_detail_tagview, parent, false);
			holder = new TopicDetailTagHolder(view, eventInterface);
			break;
		case TOPIC_RECENT_LIKE:// 最近点赞
			view = inflater.inflate(R.layout.include_topic_detail_recent_like, parent, false);
			holder = new TopicRecentLikeHolder(view);
			break;
		case TOPIC_COMMENT_TIP:// 评论提示
			view = inflater.inflate(R.layout.include_topic_detail_comment_tip, parent, false);
			holder = new TopicCommentTipHolder(view);
			break;
		}
		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		TopicDetailAdapterItemVo adapterItemVo = dataSet.get(position);
		if (null != adapterItemVo) {
			// The switch uses the holder's own view type, fixed when the holder was created,
			// rather than re-reading the item. That way each cast agrees with the class built in
			// onCreateViewHolder.
			switch (holder.getItemViewType()) {
			case TOPIC_COMMENT:// 留言ID
			default:
				TopicDetailCommentHolder commentHolder = (TopicDetailCommentHolder) holder;
				// Comment rows bind only the nested comment value, not the wrapper item. Product
				// rows below likewise bind only the nested ProductInfoVo.
				commentHolder.initData(adapterItemVo.getTopicCommentVo(), position);
				break;
			case TOPIC_PICTURE:// 图片
				TopicPictureHolder topicPictureHolder = (TopicPictureHolder) holder;
				topicPictureHolder.initData(adapterItemVo, position);
				// After initData, the picture holder also receives the whole data set, so it can
				// reach every item and not only its own.
				topicPictureHolder.setAdapterItemVoList(dataSet);
				break;
			case TOPIC_TEXT:// 文字
				TopicContentHolder contentHolder = (TopicContentHolder) holder;
				contentHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_PRODUCT:// 商品id
				TopicDetailProductListHolder topicProductHolder = (TopicDetailProductListHolder) holder;
				topicProductHolder.initData(adapterItemVo.getProductInfoVo(), position);
				break;
			case TOPIC_TITLE:// 标题
				TopicTitleHolder titleHolder = (TopicTitleHolder) holder;
				titleHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_USERINFO:// 用户id
				TopicUserInfoHolder userInfoHolder = (TopicUserInfoHolder) holder;
				userInfoHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_TAG:// 标签id
				TopicDetailTagHolder tagHolder = (TopicDetailTagHolder) holder;
				tagHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_RECENT_LIKE:// 最近点赞
				TopicRecentLikeHolder likeHolder = (TopicRecentLikeHolder) holder;
				likeHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_COMMENT_TIP:// 评论提示
				TopicCommentTipHolder recentLikeHolder = (TopicCommentTipHolder) holder;
				recentLikeHolder.initData(adapterItemVo, position);
				break;
			}
		}

	}

	@Override
	public int getItemViewType(int position) {
		// Unlike onBindViewHolder, this reads the item without a null check, so every position
		// must hold a non-null item.
		return dataSet.get(position).getType();
	}
}
