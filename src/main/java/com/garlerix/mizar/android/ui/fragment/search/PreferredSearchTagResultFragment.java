/*
 * Shows mixed keyword search results (user articles, product articles and products) in a list
 * without pull gestures, and routes taps on them to detail or 'see all' screens. The constructor
 * stores the keyword in the controller, subscribes to RESULT_SEARCH_KEYWORD and builds the list
 * over the controller's result data. loadingData checks the network, then downPullRefresh starts
 * the keyword search. Results reach the view only through the event listener, which redraws the
 * list or shows the no-result layout.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllProductActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchAllTopicActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.PreferredSearchResultAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.search.PreferredSearchResultController;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllProductBundle;
import com.garlerix.mizar.logic.uimodels.bundle.SearchAllTopicBundle;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 描述：标签搜索显示fragment
 */
public class PreferredSearchTagResultFragment implements UpDownPullable {
    private PreferredSearchResultController controller;
    private UpDownPullableRecylerViewFragment result;
    private String receiverIDCard;

    /**
     * keyWord is captured by the click handlers as well as stored in the controller, so the 'see
     * all' screens search for the same text.
     */
    public PreferredSearchTagResultFragment(final Activity activity, final String keyWord, String receiverIDCard) {
        this.receiverIDCard = receiverIDCard;
        controller = new PreferredSearchResultController(receiverIDCard);
        controller.setKeyWord(keyWord);
        addListener();
        PreferredSearchResultAdapter.Event event = new PreferredSearchResultAdapter.Event() {
            @Override
            public void moreClick(int type) {
                // Type 0 opens all user articles with topic type 0, and type 2 opens all products
                // with product type 1. Every other type, including 1, opens product articles with
                // topic type 1.
                switch (type) {
                    //用户文章
                    case 0:
                        UmengEventUtils.sendUmengClickEvent(R.string.Search_Moreuserarticleclick);
                        SearchAllTopicActivity.start(activity, SearchAllTopicBundle.create().setTopicType(0).setKeyWord(keyWord));
                        break;
                    //化妆品
                    case 2:
                        UmengEventUtils.sendUmengClickEvent(R.string.Search_Moreproductclick);
                        SearchAllProductActivity.start(activity, SearchAllProductBundle.create().setKeyWord(keyWord).setProductType(1));
                        break;
                    //品妆文章
                    default:
                        UmengEventUtils.sendUmengClickEvent(R.string.Search_Moreproarticleclick);
                        SearchAllTopicActivity.start(activity, SearchAllTopicBundle.create().setTopicType(1).setKeyWord(keyWord));
                        break;
                }
            }

            @Override
            public void userHeadClick(int userId) {
                // The user id is passed under the key userId.
                Bundle bundle=new Bundle();
                bundle.putInt("userId",userId);
                Common.JumpActivity(activity, UserDetailInfoActivity.class,bundle);
            }

            @Override
            public void topicClick(int type, int id) {
                // Only type 1 is logged, and every type then opens the topic detail.
                switch (type){
                    //品妆文章
                    case 1:
                        UmengEventUtils.sendUmengClickEvent(R.string.Search_Proarticleclick);
                        break;
                    default:
                        break;
                }
                TopicDetailActivity.startUp(activity, id, false);
            }

            @Override
            public void productClick(int id) {
                // The screen is opened first, and the click is then logged with the product id.
                ProductDetailActivity.startUp(activity, id, false);
                UmengEventUtils.sendUmengClickEvent(R.string.Search_Productclick, "productId", id);
            }

            @Override
            public void productTagClick(TagInfoVo tagInfo) {
                // The detail screen receives both the tag id and its name, under tagId and
                // tagName.
                Bundle bundle = new Bundle();
                bundle.putInt("tagId", tagInfo.getId());
                bundle.putString("tagName", tagInfo.getTagName());
                Common.JumpActivity(activity, TagDetailActivity.class, bundle);
            }
        };
        PreferredSearchResultAdapter searchResultAdapter = new PreferredSearchResultAdapter(activity, controller.getIModel().getSearchResultAdapterDatas(), event);
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.NO_PULL)
                .setRecyclerViewAdapter(searchResultAdapter)
                .setUpDownPullable(this)
                .build();
    }

    private void addListener() {
        EventDispatcherUtils.addListener(receiverIDCard, "RESULT_SEARCH_KEYWORD", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // The adapter is notified in both cases, which shows the content; an empty result
                // then switches to the no-result layout.
                result.noticeAdapterDataChange();
                if (controller.getIModel().getSearchResultAdapterDatas().size() <= 0)
                    result.showEmpty(R.layout.fragment_no_result);
            }
        });
    }

    @Override
    public void loadingData() {
        // When offline, only the error view is shown and no search is started.
        if (NetUtils.isConnected()) {
            result.showLoading();
            downPullRefresh();
        } else
            result.showError();
    }

    @Override
    public void downPullRefresh() {
        // Searches with the keyword stored at construction; the event listener, not this method,
        // updates the view.
        controller.searchKeyword();
    }

    @Override
    public void upPullLoadMore() {
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
