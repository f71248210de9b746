/*
 * Shows the same topic detail rows inside a ListView by driving the RecyclerView holder classes by
 * hand. When ListView offers no recycled view, getView builds a holder through onCreateViewHolder
 * and stores it in the row's tag. Otherwise it takes the holder back from the tag, and
 * onBindViewHolder then fills it from the item at that position. The item's getType() drives both
 * steps. The constants here run from 0 to 8, so items given to this adapter must use this
 * numbering rather than TopicDetailAdapter's.
 */
package com.garlerix.mizar.android.ui.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlerix.mizar.R;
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
 * 主题详情的ListView 的Adapter
 * </p>
 */
public class TopicDetailLvAdapter extends BaseAdapter {

	/**
	 * The context is kept so a LayoutInflater can be obtained each time a row is created.
	 */
	private Context context;
	private TopicDetailAdapterEvent adapterEvent;
	private Listable<TopicDetailAdapterItemVo> dataSet;

	/**
	 * ListView needs getItemViewType to return a value from 0 to getViewTypeCount() - 1. These
	 * nine values fill exactly the range 0..8 allowed by a count of 9.
	 */
	public static final int TOPIC_TITLE = 0;
	public static final int TOPIC_PICTURE = 1;

	public static final int TOPIC_TEXT = 2;
	public static final int TOPIC_PRODUCT = 3;

	public static final int TOPIC_TAG = 4;

	public static final int TOPIC_COMMENT = 5;

	public static final int TOPIC_USERINFO = 6;
	public static final int TOPIC_RECENT_LIKE = 7;
	public static final int TOPIC_COMMENT_TIP = 8;

	public TopicDetailLvAdapter(Context context, Listable<TopicDetailAdapterItemVo> dataSet, TopicDetailAdapterEvent adapterEvent) {
		super();
		this.context = context;
		this.dataSet = dataSet;
		this.adapterEvent = adapterEvent;
	}

	/**
	 * Not an override, since BaseAdapter has no such method, so it runs only from getView. The
	 * ListView passed as parent supplies layout params while attachToRoot stays false.
	 */
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view = null;
		switch (viewType) {
		case TOPIC_PICTURE:// 图片
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_photoview, parent, false);
			holder = new TopicPictureHolder(view, adapterEvent);
			break;
		case TOPIC_TEXT:// 文字
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_content, parent, false);
			holder = new TopicContentHolder(view, adapterEvent);
			break;
		case TOPIC_PRODUCT:// 商品id
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_product, parent, false);
			// This bridge forwards only the product to adapterEvent.productClick and discards the
			// position.
			holder = new TopicDetailProductListHolder(view, new TopicDetailProductListHolder.HolderEvent() {
				@Override
				public void onItemClick(ProductInfoVo productInfoVo, int pos) {
					adapterEvent.productClick(productInfoVo);
				}
			});
			break;
		case TOPIC_TITLE:// 标题
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_title, parent, false);
			holder = new TopicTitleHolder(view);
			break;
		case TOPIC_USERINFO:// 用户id
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_userview, parent, false);
			// This bridge forwards avatar clicks to adapterEvent.headClick.
			holder = new TopicUserInfoHolder(view, new TopicUserInfoHolder.HeadClickInterface() {
				@Override
				public void headClick(UserProfileVo userProfileVo) {
					adapterEvent.headClick(userProfileVo);
				}
			});
			break;
		case TOPIC_TAG:// 标签id
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_tagview, parent, false);
			holder = new TopicDetailTagHolder(view, adapterEvent);
			break;
		case TOPIC_RECENT_LIKE:// 最近点赞
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_recent_like, parent, false);
			holder = new TopicRecentLikeHolder(view);
			break;
		case TOPIC_COMMENT_TIP:// 评论提示
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_comment_tip, parent, false);
			holder = new TopicCommentTipHolder(view);
			break;
		// Comment and unknown types share the default, so a value such as 9 still yields a comment
		// holder, which matches the default in binding.
		case TOPIC_COMMENT:// 留言ID
		default:
			view = LayoutInflater.from(context).inflate(R.layout.include_topic_detail_comment, parent, false);
			holder = new TopicDetailCommentHolder(view, adapterEvent);
			break;

		}
		return holder;

	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		TopicDetailAdapterItemVo adapterItemVo = dataSet.get(position);
		if (null != adapterItemVo) {
			// The switch reads the position's current type rather than the holder's. This works
			// because ListView reuses convertView only within one view type. For example, a type-2
			// row is only ever given views first built for type 2, so the TopicContentHolder cast
			// holds.
			switch (getItemViewType(position)) {
			case TOPIC_PICTURE:// 图片
				TopicPictureHolder topicPictureHolder = (TopicPictureHolder) holder;
				topicPictureHolder.initData(adapterItemVo, position);
				// The picture holder also gets the whole data set after initData.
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
				 TopicRecentLikeHolder likeHolder = (TopicRecentLikeHolder)holder;
				 likeHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_COMMENT_TIP:// 评论提示
				TopicCommentTipHolder recentLikeHolder = (TopicCommentTipHolder) holder;
				recentLikeHolder.initData(adapterItemVo, position);
				break;
			case TOPIC_COMMENT:// 留言ID
			default:
				TopicDetailCommentHolder commentHolder = (TopicDetailCommentHolder) holder;
				// Comment rows bind only the nested comment value, not the wrapper item.
				commentHolder.initData(adapterItemVo.getTopicCommentVo(), position);
				break;
			}
		}

	}

	@Override
	public int getViewTypeCount() {

		// This must equal the number of distinct values getItemViewType can return. With a smaller
		// count, types at or above it would fall outside the range ListView accepts.
		return 9;
	}

	@Override
	public int getCount() {
		return dataSet.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow items when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecyclerView.ViewHolder viewHolder;
		// convertView is null when ListView has no recycled row of this type. Only then is a
		// layout inflated and a holder built.
		if (convertView == null) {
			viewHolder = onCreateViewHolder(parent, getItemViewType(position));
			convertView = viewHolder.itemView;
			// The holder is kept in the view's tag, so a later reuse of this convertView gets the
			// same holder back instead of building a new one.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecyclerView.ViewHolder) convertView.getTag();
		}
		// Binding runs on both paths, so a recycled row is always refilled with the current item.
		onBindViewHolder(viewHolder, position);
		return convertView;

	}

	@Override
	public int getItemViewType(int position) {
		// There is no null check here, so every position must hold a non-null item.
		return dataSet.get(position).getType();
	}
}
