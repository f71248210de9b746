/*
 * Fills a divider row that shows how many comments a topic has, taking the count from a
 * TopicDetailAdapterItemVo.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.Bind;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewHolder;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;

/**
 * 评论条数分隔携带
 */
public class TopicCommentTipHolder extends BaseViewHolder<TopicDetailAdapterItemVo> {

    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;

    public TopicCommentTipHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
        // The count goes between the fixed Chinese prefix and suffix, so a count of 12 shows
        // 共12条评论; a null adapterItemVo throws here.
        String strComment = "共" + adapterItemVo.getCommentCount() + "条评论";
        tvCommentCount.setText(strComment);
    }

}
