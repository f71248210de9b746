/*
 * Adapter for topic lists in which every row uses one layout. The page type given at construction
 * is passed to every TopicListHolder, so one holder class can vary by screen. Binding hands the
 * holder the item and position and skips null entries. Row ids come from each topic's id.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.topic.TopicListHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

public class TopicListAdapter extends BaseGarleRixAdapter<TopicListHolder, TopicIndexInfoVo, TopicListAdapter.Event> {
    /**
     * 页面类型
     */
    private int pageType;

    public TopicListAdapter(final Context context, final Listable<TopicIndexInfoVo> dataSet,
                            Event userProductAdapterEvent, @VariableUtils.TopicListType int pageType) {
        super(context, dataSet, userProductAdapterEvent);
        // Fixed for the adapter's lifetime; only holders created after construction read it, which
        // is all of them.
        this.pageType = pageType;
    }

    @Override
    public TopicListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_topic_list_item, parent, false);
        return new TopicListHolder(itemView, eventInterface, pageType);
    }

    @Override
    public void onBindViewHolder(TopicListHolder holder, int position) {
        TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        if(topicIndexInfoVo != null){
            holder.initData(topicIndexInfoVo,position);
        }
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses these ids only when setHasStableIds(true) has been called on the
        // adapter.
        final TopicIndexInfoVo topicIndexInfoVo = dataSet.get(position);
        // The item and its nested topic info must be non-null here, unlike in onBindViewHolder,
        // which tolerates null items.
        return topicIndexInfoVo.getTopicIndexInfo().getTopicId();
    }

    /**
     * Extends the shared item-click event with a click on the author's name, reported by position.
     */
    public interface Event extends BaseAdapterEvent<TopicIndexInfoVo> {
        public void userNameClick(int position);
    }
}
