/*
 * Builds a mixed list from WelfareSocietyPayAdapterData entries, each carrying a type that picks
 * one of four row kinds: head, topic, title or explanation. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back by the same type before binding. All holders except the title holder also get the
 * adapter's Event callback.
 */
package com.garlerix.mizar.android.ui.adapter.session;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyDetailPayExplainHolder;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyDetailPayHeadHolder;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyDetailPayTitleHolder;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyDetailPayTopicHolder;
import com.garlerix.mizar.android.ui.view.holder.welfare.WelfareSocietyPayAdapterData;
import com.garlerix.mizar.logic.apimodels.Listable;

/**
 * 福利社付费详情的列表适配器
 */
public class WelfareSocietyPayAdapter extends BaseGarleRixAdapter<RecyclerView.ViewHolder, WelfareSocietyPayAdapterData, WelfareSocietyPayAdapter.Event> {
    
    public WelfareSocietyPayAdapter(Context context, Listable<WelfareSocietyPayAdapterData> dataSet, WelfareSocietyPayAdapter.Event userProductAdapterEvent) {
        super(context, dataSet, userProductAdapterEvent);
    }
    
    /**
     * viewType comes from getItemViewType, so for example an entry whose getType() returns 2 gets
     * a title row built from the title layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0: // 头部
            // Grouping default with case 0 makes any unknown type build a head row, and it assigns
            // viewHolder on every path, as Java requires before the return.
            default:
                View itemView = inflater.inflate(R.layout.include_welfare_society_detail_pay_head, parent, false);
                viewHolder = new WelfareSocietyDetailPayHeadHolder(itemView, eventInterface);
                break;
            case 1: // 段子
                // itemView reuses the variable declared under case 0, since all cases of a switch
                // share one scope.
                itemView = inflater.inflate(R.layout.include_welfare_society_detail_pay_topic, parent, false);
                viewHolder = new WelfareSocietyDetailPayTopicHolder(itemView, eventInterface);
                break;
            case 2: // 标题
                itemView = inflater.inflate(R.layout.include_welfare_spciety_detail_pay_title, parent, false);
                viewHolder = new WelfareSocietyDetailPayTitleHolder(itemView);
                break;
            case 3: // 说明
                itemView = inflater.inflate(R.layout.include_welfare_spciety_detail_pay_explain, parent, false);
                viewHolder = new WelfareSocietyDetailPayExplainHolder(itemView, eventInterface);
                break;
            
        }
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelfareSocietyPayAdapterData resultAdapterData = dataSet.get(position);
        if (resultAdapterData != null) {
            // Each cast relies on onCreateViewHolder having built that holder type for the same
            // view type; a type outside 0 to 3 gets a head holder there but matches no case here,
            // so it is never bound.
            switch (holder.getItemViewType()) {
                case 0:
                    WelfareSocietyDetailPayHeadHolder headViewHolder = (WelfareSocietyDetailPayHeadHolder) holder;
                    headViewHolder.initData(resultAdapterData, position);
                    break;
                case 1:
                    WelfareSocietyDetailPayTopicHolder welfareSocietyTopicHolder = (WelfareSocietyDetailPayTopicHolder) holder;
                    // Only the topic row is given the nested TopicIndexInfoVo; the other rows get
                    // the whole entry.
                    welfareSocietyTopicHolder.initData(resultAdapterData.getTopicIndexInfoVo(), position);
                    break;
                case 2:
                    WelfareSocietyDetailPayTitleHolder welfareSocietyTitleHolder = (WelfareSocietyDetailPayTitleHolder) holder;
                    welfareSocietyTitleHolder.initData(resultAdapterData, position);
                    break;
                case 3:
                    WelfareSocietyDetailPayExplainHolder welfareSocietyExplainHolder = (WelfareSocietyDetailPayExplainHolder) holder;
                    welfareSocietyExplainHolder.initData(resultAdapterData, position);
                    break;
            }
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getType();
    }
    
    
    /**
     * One callback shared by the head, topic and explanation holders.
     */
    public interface Event extends BaseHolderEvent {
        //点击商品列表
        void productClick(int productIndex);
        
        //点赞、取消点赞的点击事件
        void supportClick(int topicIndex, boolean b);
        
        //点击段子主题
        void topicItemClick(int itemIndex);
        
        //点击用户头像
        void userIconClick(int topicIndex);
    }
}
