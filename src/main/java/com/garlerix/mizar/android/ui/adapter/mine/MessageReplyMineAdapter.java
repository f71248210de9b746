/*
 * Binds each business message in a list to a RecyclerView row showing the sender's avatar and
 * nickname, the time, a label for the message type, and two optional text blocks.
 * onCreateViewHolder inflates a row whose holder injects its views and label strings, then sizes
 * them from the screen height. onBindViewHolder fills the row from the message at that position
 * and records the position on the holder. A tap on the row looks the message up again by that
 * position and passes it, with the position, to the listener given to the constructor.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.GarlerixTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.account.BusinessMessageVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.interfaces.AdapterEventInterface;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * [个人中心 - 消息管理 - 回复我的 - 列表]
 * 
 */
public class MessageReplyMineAdapter extends BaseGarleRixAdapter<MessageReplyMineAdapter.ViewHolder, BusinessMessageVo, MessageReplyMineAdapter.MessageReplyMineEvent> {
	
	/**
	 * Constructor
	 */
    public MessageReplyMineAdapter(Context context, Listable<BusinessMessageVo> dataList, MessageReplyMineEvent messageReplyMineEvent) {
        // The list and listener go to the base adapter; the listener may be null, since the click
        // handler checks it before use.
        super(context, dataList, messageReplyMineEvent);
    }


    @Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Not attached to the parent here (false), as RecyclerView adds the row itself; injection
        // and sizing then happen once per created holder, not on every bind.
        View itemView = inflater.inflate(R.layout.include_reply_mine_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
	public void onBindViewHolder(ViewHolder vh, int position) {
        // Recorded so llAllOnClick can fetch this row's message; binding a reused holder
        // overwrites it.
        vh.position = position;
        BusinessMessageVo itemData = dataSet.get(position);
        UserProfileVo userProfileVo = itemData.getUserProfileVo();
        // With no profile, the avatar and name are cleared so this reused holder shows nothing
        // from its last bind.
        if (userProfileVo != null) {
            String iconUrl = userProfileVo.getAvatar();
            String nickName = userProfileVo.getNickName();
            ImageUtils.loadImage(vh.ivUserHead, iconUrl);
            vh.tvName.setText(nickName);
        } else {
            ImageUtils.loadImage(vh.ivUserHead, null);
            vh.tvName.setText("");
        }
        int type = itemData.getType();
        String objectContent = itemData.getObjectContent();
        String referContent = itemData.getReferContent();
        long createdTime = itemData.getCreatedTime();
        vh.tvCreatTime.setText(DateUtils.convertLongString(createdTime));
        // Types 1 and 2 share the reply label and 3 and 4 share the mention label, while 5 and 6
        // pick the like-comment and like-topic labels; a message of type 4, for example, shows
        // strAtMeValue.
        switch (type) {
	        case 1:
	        case 2:
	        	vh.tvEventType.setText(vh.strReplyMineValue);
	        	break;
	        case 3:
	        case 4:
	        	vh.tvEventType.setText(vh.strAtMeValue);
	        	break;
	        case 5:
	        	vh.tvEventType.setText(vh.strSupportMeCommentValue);
	        	break;
	        case 6:
	        	vh.tvEventType.setText(vh.strSupportMeTopicValue);
	        	break;
        }
        // Text is set before the view is shown, and an empty or null value hides it with GONE so
        // the row closes up rather than leaving a blank gap.
        if (!TextUtils.isEmpty(objectContent)) {
        	vh.tvObjectContent.setText(objectContent);
        	vh.tvObjectContent.setVisibility(View.VISIBLE);
        } else {
        	vh.tvObjectContent.setVisibility(View.GONE);
        }
        // Same rule for the referenced content: it is shown only when non-empty.
        if (!TextUtils.isEmpty(referContent)) {
        	vh.tvReferContent.setText(referContent);
        	vh.tvReferContent.setVisibility(View.VISIBLE);
        } else {
        	vh.tvReferContent.setVisibility(View.GONE);
        }
    }
    
    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

    	/**
    	 * Position from the most recent bind, read by the click handler to look up the message.
    	 */
    	private int position;
    	
    	@ViewInject(R.id.llAll)
    	LinearLayout llAll;
    	
    	@ViewInject(R.id.ivUserHead)
    	CircularImageView ivUserHead;
    	
    	@ViewInject(R.id.tvCreatTime)
    	GarlerixTextView tvCreatTime;
    	
    	@ViewInject(R.id.tvEventTypeName)
    	GarlerixTextView tvEventType;
    	
    	@ViewInject(R.id.tvObjectContent)
    	GarlerixTextView tvObjectContent;
    	
    	@ViewInject(R.id.tvName)
    	GarlerixTextView tvName;
    	
    	@ViewInject(R.id.tvReferContent)
    	GarlerixTextView tvReferContent;
    	
    	/**
    	 * Filled from string resources by ViewUtils.inject along with the views, so binding only
    	 * sets already loaded text.
    	 */
    	@ResInject(id = R.string.str_reply_mine, type = ResType.String)
    	String strReplyMineValue;// 回复了我的评论
		@ResInject(id = R.string.str_at_me, type = ResType.String)
    	String strAtMeValue;// 提到我的话题
		@ResInject(id = R.string.str_support_me_comment, type = ResType.String)
    	String strSupportMeCommentValue;// 点赞了我的评论
		@ResInject(id = R.string.str_support_me_topic, type = ResType.String)
    	String strSupportMeTopicValue;// 点赞了我的话题
        
        
        /**
         * 【构造】
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before initViewParams, which reads the injected view fields and would hit
            // null views if called first.
            ViewUtils.inject(this, itemView);
            initViewParams();
        }
        
        /**
         * 初始化UI
         */
        @SuppressWarnings("deprecation")
		private void initViewParams() {
            // The row is 17.2% of the screen height and the avatar a square a third of that: on a
            // 1920-pixel-tall screen the row is (int)330.24 = 330 px and the avatar (int)(330 ×
            // 0.333) = 109 px, with a 20-unit margin converted to the current screen width.
            int screenHeight = Common.getScreenHeight(context);
            int lineProHeight = (int)(screenHeight * 0.172);
            int marginL = ParamsTransUtils.templateTransWidthCurrent(context, 20);
            ParamsTransUtils.genLayoutParams(llAll, new ViewParamsModel().setHeightPx(lineProHeight));
            int ivHeadParams = (int)(lineProHeight * 0.333);
            ParamsTransUtils.genLayoutParams(ivUserHead, new ViewParamsModel().setHeightPx(ivHeadParams).setWidthPx(ivHeadParams).setLeftMarginPx(marginL));
            ParamsTransUtils.genLayoutParams(tvName, new ViewParamsModel().setLeftMarginPx(marginL));
            ParamsTransUtils.genLayoutParams(tvEventType, new ViewParamsModel().setLeftMarginPx(marginL));
            ParamsTransUtils.genLayoutParams(tvCreatTime, new ViewParamsModel().setRightMarginPx(marginL));
            ParamsTransUtils.genLayoutParams(tvObjectContent, new ViewParamsModel().setLeftMarginPx(marginL).setRightMarginPx(marginL));
            ParamsTransUtils.genLayoutParams(tvReferContent, new ViewParamsModel().setLeftMarginPx(marginL).setRightMarginPx(marginL));
        }
        @OnClick(R.id.llAll)
        public void llAllOnClick(View v) {
            // With no listener a tap does nothing; otherwise the message comes from dataSet at the
            // position recorded by the latest bind.
            if (eventInterface != null) {
            	BusinessMessageVo item = dataSet.get(position);
                eventInterface.onItemClick(item, position);
            }
        }
    }
    
	/**
     * 事件接口
     */
    public static interface MessageReplyMineEvent extends AdapterEventInterface<BusinessMessageVo> {	}
    
    public static abstract class OnClickListenerInterface {
        public abstract void onItemClick(int position);
    }
}
