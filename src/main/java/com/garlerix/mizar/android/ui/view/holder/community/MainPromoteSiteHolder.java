/*
 * Fills one row of the promoted-site list from a PromoteSiteVo: its title, large picture, and the
 * support count of the attached topic. It also hides the divider under the last row. A tap on the
 * row sends the item last shown to the adapter's Event.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.MainPromoteSiteAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.community.PromoteSiteVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.utils.tools.ImageUtils;

public class MainPromoteSiteHolder extends BaseViewEventHolder<PromoteSiteVo, MainPromoteSiteAdapter.Event>{

	@Bind(R.id.ivPromoteSite)
	XbImageView ivPromoteSite;
	@Bind(R.id.ivSupport)
	XbImageView ivSupport;
	@Bind(R.id.tvSupportCount)
	XbTextView tvSupportCount;
	@Bind(R.id.rlSupport)
	XbRelativeLayout rlSupport;
	@Bind(R.id.tvPromoteSite)
	XbTextView tvPromoteSite;
	@Bind(R.id.viewDivider)
	XbView viewDivider;
	@Bind(R.id.rlItemView)
	XbRelativeLayout rlItemView;
	
	/**
	 * Keeps the item last passed to initData so that the click handler can report it.
	 */
	private PromoteSiteVo data;
	/**
	 * Fixed when the holder is built, so it has to equal the number of rows the adapter shows for
	 * the last-row check to work.
	 */
	private int allSize;

	public MainPromoteSiteHolder(View itemView, MainPromoteSiteAdapter.Event event, int allSize) {
		super(itemView, event);
		this.allSize = allSize;
	}

	/**
	 * A null item changes nothing, so the row keeps the values from its previous binding.
	 */
	@Override
	public void initData(PromoteSiteVo data, int itemPositon) {
		if(data != null){
			TopicIndexVo topicIndexVo = data.getRefObject();
			if(topicIndexVo != null){
				// When there is no attached topic, the count is blanked rather than left over from
				// an earlier row.
				tvSupportCount.setText(String.valueOf(topicIndexVo.getSupportCount()));
			}else{
				tvSupportCount.setText("");
			}
			tvPromoteSite.setText(data.getTitle());
			ImageUtils.loadImage(ivPromoteSite, data.getLargePicUrl());
			setDividerVisibility(itemPositon);
			this.data = data;
		}
	}

	/**
	 * The divider is hidden only on the last position. For example, with allSize 5, position 4
	 * hides it and positions 0 to 3 show it.
	 */
	private void setDividerVisibility(int itemPositon) {
		if(itemPositon == allSize-1){
			viewDivider.setVisibility(View.GONE);
		}else{
			viewDivider.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * If the row is tapped before any non-null item was bound, data is still null and the event
	 * receives null.
	 */
	@OnClick(R.id.rlItemView)
	public void rlItemView(View v){
		MainPromoteSiteAdapter.Event event = getEvent();
		if(event != null){
			event.onItemClick(data);
		}
	}

}
