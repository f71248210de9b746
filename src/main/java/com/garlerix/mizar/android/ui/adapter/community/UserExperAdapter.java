/*
 * Binds topic summaries into list rows that show either the topic's first picture or, when it has
 * none, its brief text, plus its title, its comment count and a favourite label with a like icon.
 * Each holder records the position it was last bound to. Its click methods use that position to
 * look the record up in dataSet again. Taps on the row, the comment count and the like area go to
 * eventInterface, which is checked for null each time. The adapter itself never changes a record's
 * support state.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.GarleRixImageView;
import com.garlerix.mizar.android.ui.view.GarleRixRelativeLayout;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class UserExperAdapter extends BaseGarleRixAdapter<UserExperAdapter.ViewHolder, TopicIndexInfoVo, UserExperAdapter.UserExperAdapterEvent> {

	public UserExperAdapter(Context context, Listable<TopicIndexInfoVo> dataSet, UserExperAdapterEvent useExperAdapterEvent) {
		
		super(context, dataSet, useExperAdapterEvent);
		
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.include_user_exper_item, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Saved so the click handlers can find this row's record; it is the position as of this
		// bind.
		holder.position = position;
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);	
		TopicIndexVo topicIndexInfo = topicIndexInfoVo.getTopicIndexInfo();
		
		// Picture URLs come from a JSON array string. A record without topic info gives null here,
		// which falls through to the text branch.
		List<String> picUrls = topicIndexInfo == null ? null : JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());
		// Both branches set the visibility of the image and the text, since holders are reused and
		// either layout may be left from a previous row.
		if(picUrls != null && picUrls.size() > 0){
			if (picUrls.get(0) != null) {
				ImageUtils.loadImage(holder.ivTopicIcon, picUrls.get(0));
			}
			holder.tvTopicContent.setVisibility(View.GONE);
			holder.ivTopicIcon.setVisibility(View.VISIBLE);
		}else{
			// Brief text is written only when present, so a null brief leaves whatever text the
			// view already had.
			if (topicIndexInfo != null && topicIndexInfo.getBriefContent() != null) {
				holder.tvTopicContent.setText(topicIndexInfo.getBriefContent());				
			}
			holder.tvTopicContent.setVisibility(View.VISIBLE);
			holder.ivTopicIcon.setVisibility(View.GONE);
		}
		
		// Title and comment count follow the same rule and are set only when the topic info is
		// available.
		if (topicIndexInfo != null && topicIndexInfo.getTitle() != null) {
			holder.tvTopicTitle.setText(topicIndexInfo.getTitle());
		}
		
		if (topicIndexInfo != null) {
			holder.tvCommentCount.setText(String.valueOf(topicIndexInfo.getCommentCount()));
		}
		
		// The label and the icon both follow the record's beSupported flag, since isBeUserSupport
		// reads that same flag.
		if (topicIndexInfoVo.getBeSupported()) {
			holder.tvFollowCount.setText(holder.strAlreadyFavorite);
		} else {
			holder.tvFollowCount.setText(holder.strFavorite);
		}
		if(isBeUserSupport(position)){
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; with empty bounds the icon would not appear.
			holder.zanSelectDrawable.setBounds(0, 0, holder.zanSelectDrawable.getMinimumWidth(), holder.zanSelectDrawable.getMinimumHeight());
			holder.tvFollowCount.setCompoundDrawables(holder.zanSelectDrawable, null, null, null);
		}else{
			holder.zanNoSelectDrawable.setBounds(0, 0, holder.zanNoSelectDrawable.getMinimumWidth(), holder.zanNoSelectDrawable.getMinimumHeight());
			holder.tvFollowCount.setCompoundDrawables(holder.zanNoSelectDrawable, null, null, null);
		}
	}

	
	class ViewHolder extends RecyclerView.ViewHolder {
		
		@ViewInject(R.id.rlUserExperItem)
		private GarleRixRelativeLayout rlUserExperItem;
		
		@ViewInject(R.id.ivTopicIcon)
		private GarleRixImageView ivTopicIcon;
		
		@ViewInject(R.id.tvTopicTitle)
		private GarlerixTextView tvTopicTitle;
		
		@ViewInject(R.id.tvTopicContent)
		private AtTextView tvTopicContent;
		
		@ViewInject(R.id.rlCommentFavorite)
		private GarleRixRelativeLayout rlCommentFavorite;
		
		@ViewInject(R.id.tvCommentCount)
		private GarlerixTextView tvCommentCount;
		
		@ViewInject(R.id.tvFollowCount)
		private GarlerixTextView tvFollowCount;
		
		@ResInject(id = R.string.str_favorite, type = ResType.String)
		private String strFavorite;
		@ResInject(id = R.string.str_already_favorite, type = ResType.String)
		private String strAlreadyFavorite;
		
		@ResInject(id = R.drawable.zan, type = ResType.Drawable)
		private Drawable zanNoSelectDrawable;
		@ResInject(id =R.drawable.zan_h, type = ResType.Drawable)
		private Drawable zanSelectDrawable;
		
		private int position;
		
		public ViewHolder(View itemView) {

			super(itemView);
			// Injection must come first, because the fields that initParams() is called on below
			// are null until it runs.
			ViewUtils.inject(this, itemView);
			rlUserExperItem.initParams();
			ivTopicIcon.initParams();
			tvTopicTitle.initParams();
			tvTopicContent.initParams();
			rlCommentFavorite.initParams();
			tvCommentCount.initParams();
			tvFollowCount.initParams();
		}
		
		/**
		 * Both the row body and the comment/favourite strip open the item, passing the record and
		 * its position.
		 */
		@OnClick({R.id.rlUserExperItem,R.id.rlCommentFavorite})
		public void onItemClick(View v){
			if(eventInterface != null){
				eventInterface.onItemClick(dataSet.get(position), position);
			}
		}
		
		@OnClick(R.id.tvCommentCount)
		public void tvCommentCountClick(View v){
			if(eventInterface != null){
				int topicId = getTopicId(position);
				// -1 marks a record without topic info, and such taps are dropped.
				if (topicId != -1) {
					eventInterface.tvCommentCountClick(topicId);
				}				
			}	
		}
		
		@OnClick(R.id.tvFollowCount)
		public void tvFollowCountClick(View v){
			int topicId = getTopicId(position);
			if (topicId != -1 && eventInterface != null) {
				// Passes the current support state as stored, not a toggled one, and the record is
				// left unchanged here.
				eventInterface.tvSupportCountClick(topicId,isBeUserSupport(position));
			}				
		}
		
	}
	
	/**
	 * Returns the topic id, or -1 when getTopicIndexInfo() is null. For example, a record with no
	 * topic info yields -1, which both click handlers treat as "ignore".
	 */
	private int getTopicId(int position){
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
		TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
		return (topicIndexVo==null? -1 : topicIndexVo.getTopicId());
	}

	private boolean isBeUserSupport(int position){
		TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
		return  topicIndexInfoVo.getBeSupported();
	}
	
	/**
	 * Adds two row-specific callbacks to the base item-click interface. Each receives the topic id
	 * from getTopicId and is only called when that id is not -1.
	 */
	public interface UserExperAdapterEvent extends AdapterEventInterface<TopicIndexInfoVo>{
		/**
		 * 用户体验列表界面,点击无图文字区域评论数区域事件
		 * @param topicId 
		 */
		public void tvCommentCountClick(int topicId);
		
		/**
		 * 用户体验列表界面,点击用户赞区域事件
		 * @param topicId 
		 */
		public void tvSupportCountClick(int topicId,boolean isSupport);
	}
	
}
