/*
 * Fills a RecyclerView of fixed-size topic cards, each with an optional picture, a brief text, a
 * comment count and a support count with a liked or unliked icon. onCreateViewHolder fixes each
 * card at 177.5 by 235.32 screen units, and the ViewHolder constructor sets the default sizes,
 * paddings and text sizes once. onBindViewHolder switches between a text-only layout and a picture
 * layout, depending on whether the topic's picture JSON yields any URLs. Taps on the card, the
 * comment count and the support count go through DetailExperAdapterEvent. The two count taps send
 * the topic id from getTopicId and are dropped when it is -1.
 */
package com.garlerix.mizar.android.ui.adapter.product.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

public class DetailExperRecyclerAdapter extends
		BaseGarleRixAdapter<DetailExperRecyclerAdapter.ViewHolder, TopicIndexInfoVo, DetailExperRecyclerAdapter.DetailExperAdapterEvent> {

	public DetailExperRecyclerAdapter(Context context,
			Listable<TopicIndexInfoVo> dataSet,
			DetailExperAdapterEvent detailExperAdapterEvent) {
		super(context, dataSet, detailExperAdapterEvent);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.item_search_exper, parent,
				false);

		// Every card gets the same size from the screen unit. With a unit of 2.0, it is 355 by 470
		// px, since 470.64 is truncated.
		ViewGroup.LayoutParams itemViewParams = new ViewGroup.LayoutParams(
				(int) (177.5 * ScreenCellMeasure
						.calculateCellMeasureOfScreen(context)),
				(int) (235.32 * ScreenCellMeasure
						.calculateCellMeasureOfScreen(context)));
		itemView.setLayoutParams(itemViewParams);
		return new ViewHolder(itemView);
	}

	/**
	 * Adds two count taps to the generic item events, each carrying the topic id. The support tap
	 * also passes whether the current user already supports the topic.
	 */
	public interface DetailExperAdapterEvent extends AdapterEventInterface<TopicIndexInfoVo> {
		void tvCommentCountClick(int topicVoId);

		void tvFollowCountClick(int topicVoId, boolean isBeSupported);
	}

	/**
	 * Returns -1 when the item has no topic index info. Both count-tap handlers check for -1
	 * before calling the listener.
	 */
	private int getTopicId(int position) {
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
		TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
		return topicIndexVo == null ? -1 : topicIndexVo.getTopicId();
	}
	
	/**
	 * Reads the item's support flag at call time, so it reflects the data as it is when bound or
	 * tapped.
	 */
	private boolean isBeUserSupport(int position){
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
		return  topicIndexInfoVo.getBeSupported();	
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.position = position;
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
		UserProfileVo userInfo = topicIndexInfoVo.getUserInfo();
		TopicIndexVo topicIndexInfo = topicIndexInfoVo.getTopicIndexInfo();
		Logger.d("--->>> the name " + userInfo.getUserName());

		// The picture URLs are parsed from the topic's picture JSON. The list is null when there
		// is no topic info, which leads to the text-only layout.
		List<String> picUrls = topicIndexInfo == null ? null : JsonTool.jsonToStringArrayEntity(topicIndexInfo
				.getPicJson());
		// With no picture, GONE hides the image and frees its slot. The text gets a
		// 231.06-unit height and 10-unit padding instead of the default 5.
		if (picUrls == null || picUrls.isEmpty()) {
			holder.ivItemPicture.setVisibility(View.GONE);

			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					(int) (177.5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					(int) (231.06 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));
			holder.tvTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (13 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));

			holder.tvTagDesc
					.setPadding(
							(int) (10 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)),
							(int) (10 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)),
							(int) (10 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)),
							(int) (10 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)));
			holder.tvTagDesc.setLayoutParams(textParams);
			holder.tvTagDesc.setMinLines(1);

		} else {
			// A recycled holder may still carry the text-only layout, so this branch restores
			// visibility, the 5-unit padding and wrap-content height. With a unit of 2.0, the
			// padding is 10 px. Only the first URL is loaded.
			holder.ivItemPicture.setVisibility(View.VISIBLE);
			int defaultPadding = (int) (5 * ScreenCellMeasure
					.calculateCellMeasureOfScreen(context));
			holder.tvTagDesc.setPadding(defaultPadding, defaultPadding,
					defaultPadding, defaultPadding);
			holder.tvTagDesc.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (177.5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageUtils.loadImage(holder.ivItemPicture, picUrls.get(0));
		}

		// Missing topic info gives empty strings, which clears any values left from the previous
		// binding.
		holder.tvTagDesc.setText(topicIndexInfo == null ? "" : topicIndexInfo.getBriefContent());
		holder.tvCommentCount.setText(topicIndexInfo == null ? "" : String.valueOf(topicIndexInfo
				.getCommentCount()));
		holder.tvFollowCount.setText(topicIndexInfo == null ? "" : String.valueOf(topicIndexInfo
				.getSupportCount()));

		// setCompoundDrawables uses each drawable's existing bounds, so the bounds are set first
		// to the drawable's minimum size. Otherwise the icon may not show at the intended size.
		if (isBeUserSupport(position)) {
			holder.zanSelectDrawable.setBounds(0, 0,
					holder.zanSelectDrawable.getMinimumWidth(),
					holder.zanSelectDrawable.getMinimumHeight());
			holder.tvFollowCount.setCompoundDrawables(
					holder.zanSelectDrawable, null, null, null);
		} else {
			holder.zanNoSelectDrawable.setBounds(0, 0,
					holder.zanNoSelectDrawable.getMinimumWidth(),
					holder.zanNoSelectDrawable.getMinimumHeight());
			holder.tvFollowCount.setCompoundDrawables(
					holder.zanNoSelectDrawable, null, null, null);
		}

	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	/**
	 * An inner class, so its handlers can reach the adapter's context, dataSet, eventInterface,
	 * getTopicId and isBeUserSupport.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@ViewInject(R.id.divide_view)
		View divideView;
		@ViewInject(R.id.rlUserExperItem)
		LinearLayout rlUserExperItem;
		@ViewInject(R.id.ivTopicIcon)
		ImageView ivItemPicture;
		@ViewInject(R.id.tvTopicTitle)
		TextView tvTagDesc;
		@ViewInject(R.id.tvCommentCount)
		TextView tvCommentCount;
		@ViewInject(R.id.tvFollowCount)
		TextView tvFollowCount;
		/**
		 * Written by onBindViewHolder; the handlers below index dataSet with it because holders
		 * are recycled.
		 */
		private int position;
		/**
		 * ResInject loads both support icons during ViewUtils.inject, so each holder has its own
		 * instances to set bounds on.
		 */
		@ResInject(id = R.drawable.zan_h, type = ResType.Drawable)
		Drawable zanSelectDrawable;
		@ResInject(id = R.drawable.zan, type = ResType.Drawable)
		Drawable zanNoSelectDrawable;
		
		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the injected views and drawables and wires the @OnClick methods. Every field
			// used below is null before this call.
			ViewUtils.inject(this, itemView);

			// The picture is a square as wide as the card, 177.5 units, and is center-cropped to
			// fill it.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					(int) (177.5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					(int) (177.5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));

			ivItemPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);

			ivItemPicture.setLayoutParams(imageParams);

			// tvTagDesc
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					(int) (177.5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tvTagDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (13 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));
			
			tvTagDesc.setPadding(
					(int) (5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					(int) (5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					(int) (5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)),
					(int) (5 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));
			tvTagDesc.setLayoutParams(textParams);
			
			
			// The divider is one unit tall and inset six units on each side.
			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (1 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));

			viewParams
					.setMargins(
							(int) (6 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)),
							0,
							(int) (6 * ScreenCellMeasure
									.calculateCellMeasureOfScreen(context)),
							0);

			divideView.setLayoutParams(viewParams);

			tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (13 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));
			// The ARGB value 0xff595959 is an opaque gray, applied once here and never changed per
			// item.
			tvCommentCount.setTextColor(0xff595959);

			tvFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (13 * ScreenCellMeasure
							.calculateCellMeasureOfScreen(context)));
			tvFollowCount.setTextColor(0xff595959);
			
			rlUserExperItem
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if (eventInterface != null) {
								eventInterface.onItemLongClick(dataSet.get(position),
										position);
							}
							// Consumes the long press so no click follows it.
							return true;
						}
					});
		}

		@OnClick(R.id.rlUserExperItem)
		public void onItemClick(View view) {
			if (eventInterface != null) {
				eventInterface.onItemClick(dataSet.get(position), position);
			}
		}

		/**
		 * Forwards only when a listener is set and the item has a topic id, so topics without
		 * index info ignore the tap.
		 */
		@OnClick(R.id.tvCommentCount)
		public void tvCommentCountClick(View view) {
			if (eventInterface != null) {
				int topicId = getTopicId(position);
				if (topicId != -1) {
					eventInterface.tvCommentCountClick(topicId);
				}
			}
		}

		/**
		 * The support state is read when the tap happens, so the listener gets the flag of the
		 * item currently bound.
		 */
		@OnClick(R.id.tvFollowCount)
		public void tvFollowCountClick(View view) {

			int topicId = getTopicId(position);
			if (topicId != -1 && eventInterface != null) {
				eventInterface.tvFollowCountClick(topicId, isBeUserSupport(position));
			}
		}
	}
}
