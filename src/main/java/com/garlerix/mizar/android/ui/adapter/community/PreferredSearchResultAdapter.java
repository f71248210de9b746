/*
 * Search result list that mixes topic rows and product rows. getItemViewType returns each item's
 * own type code. onCreateViewHolder uses that code to pick a layout and holder, and
 * onBindViewHolder casts the holder back by the same code before passing it the item and position.
 * USER_TOPIC and PROFESSIONAL_TOPIC share one topic layout and differ only in the flag handed to
 * the topic holder.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.BaseGarleRixAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseHolderEvent;
import com.garlerix.mizar.android.ui.view.holder.product.SearchResultProductHolder;
import com.garlerix.mizar.android.ui.view.holder.topic.SearchResultTopicHolder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;

public class PreferredSearchResultAdapter
        extends BaseGarleRixAdapter<RecyclerView.ViewHolder, SearchResultAdapterData, PreferredSearchResultAdapter.Event> {

    /**
     * Type codes are compared against SearchResultAdapterData.getType(). Any value other than 0 or
     * 2 is treated as a professional topic.
     */
    public static final int USER_TOPIC = 0;

    public static final int PROFESSIONAL_TOPIC = 1;

    public static final int PRODUCT = 2;

    public PreferredSearchResultAdapter(Context context, Listable<SearchResultAdapterData> dataSet, Event userProductAdapterEvent) {
        super(context, dataSet, userProductAdapterEvent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        switch (viewType) {
            case USER_TOPIC:
                itemView = inflater.inflate(R.layout.adapter_search_result_topic_item, parent, false);
                // The topic holder gets the type as a flag because both topic kinds share this
                // layout.
                viewHolder = new SearchResultTopicHolder(itemView, eventInterface, USER_TOPIC);
                break;
            case PRODUCT:
                itemView = inflater.inflate(R.layout.include_search_result_product_item, parent, false);
                viewHolder = new SearchResultProductHolder(itemView, eventInterface);
                break;
            // Every code that is not matched, not only PROFESSIONAL_TOPIC, ends up here. For
            // example, a type of 5 becomes a professional topic row.
            default:
                itemView = inflater.inflate(R.layout.adapter_search_result_topic_item, parent, false);
                viewHolder = new SearchResultTopicHolder(itemView, eventInterface, PROFESSIONAL_TOPIC);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultAdapterData resultAdapterData = dataSet.get(position);
        if (resultAdapterData != null) {
            // This switches on the holder's type rather than the item's. The two agree because
            // RecyclerView creates each holder with the type that getItemViewType returned for
            // that position.
            switch (holder.getItemViewType()) {
                case PRODUCT:
                    SearchResultProductHolder productViewHolder = (SearchResultProductHolder) holder;
                    productViewHolder.initData(resultAdapterData, position);
                    break;
                // USER_TOPIC and all unmatched codes were built as SearchResultTopicHolder in
                // onCreateViewHolder, so this cast holds for every non-product type.
                default:
                    SearchResultTopicHolder topicHolder = (SearchResultTopicHolder) holder;
                    topicHolder.initData(resultAdapterData, position);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code is passed to RecyclerView unchanged and later arrives as viewType
        // in onCreateViewHolder, so the constants above must match the codes in the data.
        int viewType = dataSet.get(position).getType();
        return viewType;
    }

    /**
     * Callbacks shared by both holder kinds. Row-level events report the adapter position, while a
     * tag click reports the TagInfoVo itself.
     */
    public static abstract class Event implements BaseHolderEvent {

        public abstract void topicClick(int clickType, int position);

        public abstract void moreClick(int position);

        public abstract void productClick(int position);

        public abstract void productTagClick(TagInfoVo tagInfoVo);

        public abstract void userHeadClick(int position);
    }
}
