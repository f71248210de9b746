/*
 * Row holder for a topic title: initData writes the item's content into tvTitle, and the matching
 * ViewBinder fills that view and rlItemVIew.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.Bind;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;

public class TopicTitleHolder extends BaseViewHolder<TopicDetailAdapterItemVo> {

	@Bind(R.id.tvTitle)
	XbTextView tvTitle;
	@Bind(R.id.rlItemVIew)
	XbRelativeLayout rlItemVIew;

	public TopicTitleHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
		// The content string replaces any text left from an earlier bind of this holder.
		tvTitle.setText(adapterItemVo.getContent());
	}

}
