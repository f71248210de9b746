/*
 * Shows one topic row: initData copies a topic's pictures, brief text, support count, author
 * avatar and name into the bound views, and keeps the item and author id for later clicks. The
 * three click handlers read that stored state and report to the adapter's Event. A row click sends
 * the topic id, and an avatar or name click sends the author id. A support click flips the liked
 * flag and count on the item itself before redrawing and reporting. Before initData runs the
 * stored item is null and userId is 0, so every handler returns early.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.session.WelfareSocietyPayAdapter.Event;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class WelfareSocietyDetailPayTopicHolder extends BaseViewEventHolder<TopicIndexInfoVo, Event>{
	
	@Bind(R.id.ivUserIcon) XbRoundImageView ivUserIcon;
	@Bind(R.id.tvUserName) XbTextView tvUserName;
	@Bind(R.id.ivSupport) XbImageView ivSupport;
	@Bind(R.id.tvSupportCount) XbTextView tvSupportCount;
	
	@Bind(R.id.rlUserHead) XbRelativeLayout rlUserHead;
	@Bind(R.id.tvTopicContent) XbTextView tvTopicContent;
	@Bind(R.id.flowLayout) FlowLayout flowLayout;
	
	@BindColor(R.color.main)
	int colMain;
	@BindColor(R.color.col_A5A5A5)
	int colA5A5A5;
	
	@BindDrawable(R.drawable.ic_support_normal)
	Drawable icSupportNormal;
	@BindDrawable(R.drawable.ic_support_select)
	Drawable icSupportSelect;
	
	/**
	 * Item last passed to initData. supportClick edits it in place, so the new liked state and
	 * count are kept if the adapter binds the same object again.
	 */
	private TopicIndexInfoVo adapterItemVo;
	
	/**游记用户id*/
	private int userId;

	public WelfareSocietyDetailPayTopicHolder(View itemView, Event event) {
		super(itemView, event);
	}

	@Override
    public void initData(TopicIndexInfoVo adapterItemVo, int pos) {
    	this.adapterItemVo = adapterItemVo;
		Context app = BaseApplication.getInstance();
    	//--------游记内容--------//
        TopicIndexVo topicIndexInfo = adapterItemVo.getTopicIndexInfo();
        if(topicIndexInfo != null){
        	List<String> topicImgs = JsonTool.jsonToStringArrayEntity(topicIndexInfo.getPicJson());
    		// The flow layout is always reset, and refilled only when the picture list is non-empty.
    		flowLayout.reset();
    		flowLayout.removeAllViews();
    		// Each picture gets its own square image view sized from the 200.0 template value,
    		// with the 20.0 template value as its right and top margin, so images wrap in the flow
    		// layout with gaps between them.
    		if(! ListUtil.isEmpty(topicImgs)){
    			//设置游记图片
    			for (String imgUrl : topicImgs) {
    				XbImageView ivTopic = new XbImageView(app);
    				ImageUtils.loadImage(ivTopic, imgUrl);
    				int imgSize = LayoutParamsUtils.templateTransSize2Current(200.0);
                    int imgMargin = LayoutParamsUtils.templateTransSize2Current(20.0);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imgSize, imgSize);
                    layoutParams.rightMargin = imgMargin;
                    layoutParams.topMargin = imgMargin;
                    ivTopic.setLayoutParams(layoutParams);
					flowLayout.addView(ivTopic);
				}
    		}
    		tvTopicContent.setText(topicIndexInfo.getBriefContent().trim());
        	//游记点赞数量
        	tvSupportCount.setText(String.valueOf(topicIndexInfo.getSupportCount()));
        }
    	//--------游记用户--------//
    	UserProfileVo userProfileVo = adapterItemVo.getUserInfo();
    	// Reset before reading the author, so a row whose item has no user info gets 0 and
    	// userClick ignores taps instead of reporting the previous row's author.
    	userId = 0;
    	if(userProfileVo != null){
    		ImageUtils.loadImage(ivUserIcon, userProfileVo.getAvatar());
    		userId = userProfileVo.getId();
    		
    		// Caps the name at about half the screen: on a 1080-pixel-wide screen 1080 * 0.509 =
    		// 549.72, truncated to 549.
    		int width = (int) (Common.getScreenWidth() * 0.509);
    		tvUserName.setMaxWidth(width);
    		tvUserName.setText(adapterItemVo.getUserInfo().getNickName());
    	}
    	//--------点赞状态--------//
    	boolean isBeSupported = adapterItemVo.getBeSupported();
    	ivSupport.setImageDrawable(isBeSupported? icSupportSelect : icSupportNormal);
    	tvSupportCount.setTextColor(isBeSupported? colMain : colA5A5A5);
	}
	
	@OnClick(R.id.rlItemView)
	public void onItemClick(View v){
		Event event = getEvent();
        if (event == null || adapterItemVo == null) {
            return;
        }
        TopicIndexVo topicIndexVo = adapterItemVo.getTopicIndexInfo();
        // Without topic info there is no id to report, so the click is dropped.
        if(topicIndexVo != null){
        	int topidId = topicIndexVo.getTopicId();
        	event.topicItemClick(topidId);
        }
	}
	
	@OnClick({R.id.ivUserIcon, R.id.tvUserName})
	public void userClick(View v){
		Event event = getEvent();
        // userId stays 0 when the bound item had no author, so avatar and name taps then send
        // nothing.
        if (event == null || userId <= 0) {
            return;
        }
        event.userIconClick(userId);
	}
	
	@OnClick(R.id.rlSupport)
	public void supportClick(View v){
		Event event = getEvent();
		if(event == null || adapterItemVo == null){
			return;
		}
		TopicIndexVo topicIndexVo = adapterItemVo.getTopicIndexInfo();
		if(topicIndexVo != null){
			int topidId = topicIndexVo.getTopicId();
			boolean isBeSupported = adapterItemVo.getBeSupported();
			int supportCount = topicIndexVo.getSupportCount();
			// Toggle: a liked topic with count 5 becomes unliked with 4, and an unliked one with 5
			// becomes liked with 6. Both the flag and the count are written back to the item
			// before the views change.
			if(isBeSupported) {
				isBeSupported = false;
				--supportCount;
				adapterItemVo.setBeSupported(isBeSupported);
				topicIndexVo.setSupportCount(supportCount);
			}else{
				isBeSupported = true;
				++supportCount;
				adapterItemVo.setBeSupported(isBeSupported);
				topicIndexVo.setSupportCount(supportCount);
			}
			// The floor at 0 applies only to the displayed text, not to the count already written
			// to the item above.
			if(supportCount < 0){
				supportCount = 0;
			}
			tvSupportCount.setText(String.valueOf(supportCount));
			tvSupportCount.setTextColor(isBeSupported ? colMain : colA5A5A5);
			//设置点赞状态
			ivSupport.setImageDrawable(isBeSupported ? icSupportSelect : icSupportNormal);
			// The Event is told the topic id and the new liked state only after the views already
			// show it.
			event.supportClick(topidId, isBeSupported);
		}
	}
}
