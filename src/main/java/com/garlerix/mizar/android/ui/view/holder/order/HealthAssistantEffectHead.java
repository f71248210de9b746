/*
 * Shows a recommended topic as a header: the first picture and the title, hidden when there is
 * nothing to show. A tap reports the topic id through its own Event interface, which extends
 * BaseHolderEvent.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.topic.TopicInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicPictureVo;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;

public class HealthAssistantEffectHead extends BaseViewEventHolder<TopicInfoVo,HealthAssistantEffectHead.Event> {
	@Bind(R.id.rlItemView)
	XbRelativeLayout rlItemView;
	@Bind(R.id.ivRecommentTopic)
	XbImageView ivRecommentTopic;
	@Bind(R.id.tvRecommendTopicName)
	XbTextView tvRecommendTopicName;

	/**
	 * Set only when the header becomes visible, so it holds the last topic that was actually
	 * shown.
	 */
	private TopicInfoVo topicInfoVo;

	public HealthAssistantEffectHead(View itemView, Event event) {
		super(itemView, event);
	}

	@Override
	public void initData(TopicInfoVo topicIndexVo,int pos) {
		// A null topic collapses the whole row with GONE, so it takes no space.
		if(topicIndexVo == null)
			rlItemView.setVisibility(View.GONE);
		else{
			ArrayList<TopicPictureVo> topicPictures = topicIndexVo.getTopicPictures();
			// Only the first picture's large URL is used. A null or empty picture list yields a
			// null URL.
			String topicPicUrl = (topicPictures != null && !topicPictures.isEmpty()) ? topicPictures.get(0).getLargeUrl() : null;
			String topicTitle = topicIndexVo.getTitle();
			// The row hides only when both the picture URL and the title are empty. A title with
			// no picture still shows, with a null image URL passed to loadImage.
			if(TextUtils.isEmpty(topicPicUrl) && TextUtils.isEmpty(topicTitle)){
				rlItemView.setVisibility(View.GONE);
			}else{
				rlItemView.setVisibility(View.VISIBLE);
				ImageUtils.loadImage(ivRecommentTopic, topicPicUrl);
				tvRecommendTopicName.setText(topicIndexVo.getTitle());
				this.topicInfoVo = topicIndexVo;
			}
		}
	}
	@OnClick({R.id.ivRecommentTopic,R.id.tvRecommendTopicName,R.id.rlItemView})
	public void ivRecommentTopic(View V){
		int topicId = topicInfoVo.getTopicId();
		Event event = getEvent();
		// Ids of zero or below are not sent, so a topic without a valid id does not start
		// navigation.
		if(event != null && topicId > 0 ){
			event.recommentTopicClick(topicId);
		}
	}
	public interface Event extends BaseHolderEvent {
		/**
		 * 点击动态主题时回调
		 */
		void recommentTopicClick(int topicId);
	}
}
