/*
 * Binds a list of topic comments to RecyclerView rows, creating one comment-row holder per item
 * and handing each holder the shared event interface so its clicks reach the owner.
 */
package com.garlerix.mizar.android.ui.adapter.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicDetailCommentHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;

/**
 * <p>
 * 主题评论的适配器
 * </p>
 * 
 */
public class TopicCommentAdapter extends BaseGarleRixAdapter<TopicDetailCommentHolder, TopicCommentVo, TopicDetailAdapterEvent> {



	public TopicCommentAdapter(Context context, Listable<TopicCommentVo> pDataSet, TopicDetailAdapterEvent pEventInterface) {
		super(context, pDataSet, pEventInterface);

	}

	@Override
	public TopicDetailCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent only supplies layout params; attachToRoot is false because RecyclerView
		// attaches the row itself.
		View view = inflater.inflate(R.layout.include_topic_detail_comment, parent, false);
		return new TopicDetailCommentHolder(view, eventInterface);

	}

	@Override
	public void onBindViewHolder(TopicDetailCommentHolder holder, int position) {

		TopicCommentVo adapterItemVo = dataSet.get(position);
		// A null entry is skipped, so the row keeps whatever a recycled holder last bound.
		if (null != adapterItemVo) {
			holder.initData(adapterItemVo, position);
		}

	}

}
