/*
 * Shows one search-result section of topics. The constructor picks the section title and the
 * more-link text from topicType. initData renders up to three topics by inflating a topic item
 * layout for each and handing it to TagOrSearchTopicItemHolder. A tap on the more row passes the
 * section's type to the Event's moreClick. The SearchResultAdapterData given to initData is kept
 * so that tap can report its type.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.uimodels.community.SearchResultAdapterData;

import java.util.List;

public class SearchResultTopicHolder extends BaseViewEventHolder<SearchResultAdapterData, PreferredSearchResultAdapter.Event> {
    @Bind(R.id.tvSearchTag)
    XbTextView tvSearchTag;
    @Bind(R.id.llTopicInfo)
    XbLinearLayout llTopicInfo;
    @Bind(R.id.viewDivider)
    XbView viewDivider;
    @Bind(R.id.tvSearchMoreTopic)
    XbTextView tvSearchMoreTopic;
    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArrow;
    @Bind(R.id.rlSearchMore)
    XbRelativeLayout rlSearchMore;
    @Bind(R.id.vBottomDivier)
    XbView vBottomDivier;
    @Bind(R.id.rlSearchTopic)
    XbRelativeLayout rlSearchTopic;

    private SearchResultAdapterData data;
    private int topicType;

    /**
     * topicType is stored before initView because initView branches on it.
     */
    public SearchResultTopicHolder(View view, PreferredSearchResultAdapter.Event event, int topicType) {
        super(view, event);
        this.topicType = topicType;
        initView();
    }

    public void initView() {
        // Only 0 selects the user experience texts; every other value, such as 1 or -1, gets the
        // professional interpretation texts.
        switch (topicType) {
            case 0:
                tvSearchTag.setText(R.string.str_user_experience);
                tvSearchMoreTopic.setText(R.string.str_search_more_user_experience);
                break;
            default:
                tvSearchTag.setText(R.string.str_professional_interpretation);
                tvSearchMoreTopic.setText(R.string.str_search_more_professional_interpretation);
                break;
        }
    }

    @Override
    public void initData(SearchResultAdapterData searchResultAdapterData, int position) {
        Context context = BaseApplication.getInstance();
        // 先清空原有数据
        llTopicInfo.removeAllViews();

        List<TopicIndexInfoVo> topicIndexInfoVoList = searchResultAdapterData.getTopicIndexInfoVoList();
        if (!ListUtil.isEmpty(topicIndexInfoVoList)) {
            int realDataSize = topicIndexInfoVoList.size();

            // Caps the section at three items: five topics show three, and two topics show two.
            int mSize = realDataSize >= 3 ? 3 : realDataSize;
            for (int i=0; i<mSize; i++) {
                // Inflating against llTopicInfo without attaching gives the item layout params
                // from that parent; addView below attaches it. Each item shares this holder's
                // event and topicType.
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_topic_list_item, this.llTopicInfo, false);
                TagOrSearchTopicItemHolder item = new TagOrSearchTopicItemHolder(view, getEvent(), topicType);
                item.initData(topicIndexInfoVoList.get(i), i);
                llTopicInfo.addView(view);
            }
        }
        // Stored after rendering so the more tap reports the type of the data last shown.
        data = searchResultAdapterData;
    }

    @OnClick(R.id.rlSearchMore)
    public void rlSearchMore(View view) {
        // With no event set, the tap is ignored.
        PreferredSearchResultAdapter.Event event = getEvent();
        if (event != null) {
            event.moreClick(data.getType());
        }
    }
}
