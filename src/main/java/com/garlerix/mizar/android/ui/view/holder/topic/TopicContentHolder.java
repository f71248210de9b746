/*
 * Shows a topic's text in an AtTextView and passes taps on mentioned users to a
 * TopicDetailAdapterEvent supplied at construction.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.Bind;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;

/**
 * 标题,主题文章概要
 */
public class TopicContentHolder extends BaseViewHolder<TopicDetailAdapterItemVo> {

    @Bind(R.id.atTvContent)
    AtTextView atTvContent;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;
    private TopicDetailAdapterEvent event;

    public TopicContentHolder(View itemView, TopicDetailAdapterEvent event) {
        super(itemView);
        this.event = event;
    }

    @Override
    public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
        // Content is shown as given, without the trimming that the topic list items apply.
        atTvContent.setText(adapterItemVo.getContent());
        // A new listener is set on every bind. It reads the event field at tap time and forwards
        // the tapped user id string, and it skips the call when the event is null.
        atTvContent.setOnAtClickListener(new AtTextView.OnAtClickListener() {
            @Override
            public void onAtClick(String userId) {
                if (event != null) event.onAtClick(userId);
            }
        });

    }
}
