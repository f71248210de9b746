/*
 * Shows topics found for a search keyword as a grid with pull-to-refresh and load-more, opening a
 * topic's comments or detail screen from a card. The constructor creates the controller around the
 * model, builds the adapter on the model's topic list, sets up a grid layout with dividers of
 * width and height 20, and registers a listener on the event name it also gives the builder.
 * loadingData checks the connection before the first refresh; later pulls call refreshTopic and
 * loadMoreTopic. Support clicks are routed back to the controller, which works on the same model.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.adapter.community.UserExperAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.search.ResultSearchExperController;
import com.garlerix.mizar.logic.uimodels.search.ResultSearchExperModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class ResultSearchExperFragment implements UpDownPullable {
    private Activity activity;
    private String keyWord;
    private ResultSearchExperModel model = new ResultSearchExperModel();
    private ResultSearchExperController controller;
    public UpDownPullableRecylerViewFragment result;

    public ResultSearchExperFragment(Activity activity, String keyWord) {
        this.activity = activity;
        this.keyWord = keyWord;
        // Created in the constructor, after the model's own field initializer has already run, so
        // it wraps the same model the adapter reads.
        controller = new ResultSearchExperController(model);
        // userExperClickInter is an instance field, initialized before this constructor body runs,
        // so the adapter receives a non-null handler.
        UserExperAdapter ua = new UserExperAdapter(activity, model.getTopicIndexInfoVoListable(), userExperClickInter);
        DividerItemDecorationSettings decorationSettings = new DividerItemDecorationSettings();
        decorationSettings.setDividerWidth(20);
        decorationSettings.setDividerHeight(20);
        // A color resource id is passed here, not a resolved color value.
        decorationSettings.setDividerColor(R.color.background_color);
        // The same model and event name are given to the builder and to addListener, so both react
        // to one change notification.
        result = new UpDownPullableRecylerViewFragmentBuilder().setLayoutManagerType(LayoutManagerType.GRID_LAYOUT_MANAGER).setPullMode(PullMode.ALL_PULL).setDividerItemDecorationSettings(decorationSettings).setRecyclerViewAdapter(ua).setEventDispatcher(model, "RESULT_SEARCH_EXPER_CHANGED").setUpDownPullable(this).build();
        addListener();
    }

    private void addListener() {
        model.addListener("RESULT_SEARCH_EXPER_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                // After a change, an empty topic list replaces the grid with the no-result layout;
                // a non-empty list leaves the view as it is here.
                if(model.getTopicIndexInfoVoListable().size() <= 0){
                    result.showEmpty(R.layout.fragment_no_result);
                }
            }
        });
    }

    @Override
    public void loadingData() {
        // Without a connection only the error state is shown; with one, the loading state appears
        // before the first refresh.
        if(NetUtils.isConnected(this.result.getFragContext())){
            result.showLoading();
            downPullRefresh();
        }else{
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        // Passes 0 in the first position, where load more passes the number of topics already
        // held.
        controller.refreshTopic(0, 10, keyWord);
    }

    @Override
    public void upPullLoadMore() {
        // With 20 topics loaded, the call becomes loadMoreTopic(20, 10, keyWord).
        int hasCount = model.getTopicIndexInfoVoListable().size();
        controller.loadMoreTopic(hasCount, 10, keyWord);
    }

    /**
     * 点赞、留言事件点击
     */
    public UserExperAdapter.UserExperAdapterEvent userExperClickInter = new UserExperAdapter.UserExperAdapterEvent() {
        @Override
        public void tvCommentCountClick(int topicId) {
            // Only the topic id is sent, under the key topicId.
            Bundle b = new Bundle();
            b.putInt("topicId", topicId);
            Common.JumpActivity(activity, TopicCommentActivity.class, b);
        }

        @Override
        public void tvSupportCountClick(int topicId, boolean isBeUserSupport) {
            // The same count acts as a toggle: false calls supportTopic, true calls
            // cancelSupportTopic.
            if (!isBeUserSupport) {
                controller.supportTopic(topicId);
            } else {
                controller.cancelSupportTopic(topicId);
            }

        }

        @Override
        public void onItemClick(TopicIndexInfoVo itemData, int position) {
            Bundle b = new Bundle();
            // The id is read through the item's nested topic info and sent under the same topicId
            // key the comment screen gets.
            b.putInt("topicId", itemData.getTopicIndexInfo().getTopicId());
            Common.JumpActivity(activity, TopicDetailActivity.class, b);
        }

        // Long presses are accepted but do nothing.
        @Override
        public void onItemLongClick(TopicIndexInfoVo itemData, int position) {
        }
    };

    /**
     * Returns the same fragment held in the public result field.
     */
    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
