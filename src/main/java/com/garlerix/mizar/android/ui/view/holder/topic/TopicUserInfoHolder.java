/*
 * Shows the author block of a topic: avatar, nick name, location and creation date. initData
 * caches the item's UserProfileVo and fills the views from it. headClick later hands that cached
 * profile to the HeadClickInterface given at construction. The name is drawn in fake bold, set
 * once in the constructor.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRoundImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.tools.DateUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class TopicUserInfoHolder extends
		BaseViewEventHolder<TopicDetailAdapterItemVo, TopicUserInfoHolder.HeadClickInterface> {

	@Bind(R.id.ivUserIcon)
	XbRoundImageView ivUserIcon;
	@Bind(R.id.tvUserName)
	XbTextView tvUserName;
	@Bind(R.id.tvUserAddress)
	XbTextView tvUserAddress;
	@Bind(R.id.tvTime)
	XbTextView tvTime;
	@Bind(R.id.rlItemVIew)
	XbRelativeLayout rlItemVIew;

	private UserProfileVo userProfileVo;

	public TopicUserInfoHolder(View itemView, HeadClickInterface headClickInterface) {
		super(itemView, headClickInterface);
		// tvUserName must already be bound when this runs, because initView reads its Paint.
		initView();
	}

	public void initView() {
		tvUserName.getPaint().setFakeBoldText(true);
	}

	@Override
	public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
		userProfileVo = adapterItemVo.getUserProfileVo();
		// With no profile, the text views are emptied and loadImage gets null, so values from an
		// earlier bind do not linger, and headClick will then do nothing.
		if (userProfileVo != null) {
			ImageUtils.loadImage(ivUserIcon, userProfileVo.getAvatar());
			tvUserName.setText(userProfileVo.getNickName());
			tvUserAddress.setText(userProfileVo.getLocalSite());
		} else {
			ImageUtils.loadImage(ivUserIcon, null);
			tvUserName.setText("");
			tvUserAddress.setText("");
		}
		// The date comes from the item, not the profile.
		tvTime.setText(DateUtils.convert2yyyy_MM_dd(adapterItemVo
				.getCreateTime()));
	}

	@OnClick({ R.id.ivUserIcon, R.id.tvUserName })
	public void headClick(View v) {
		HeadClickInterface headClickInterface = getEvent();
		// Nothing is dispatched when no listener was supplied or when the last bound item had no
		// profile.
		if (headClickInterface != null && userProfileVo != null) {
			headClickInterface.headClick(userProfileVo);
		}
	}

	public interface HeadClickInterface {
		public void headClick(UserProfileVo userProfileVo);
	}

}
