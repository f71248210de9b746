/*
 * Searches tags by keyword inside a pull-to-refresh list fragment, which the host mounts through
 * getResult. The constructor gives the keyword to the controller and builds a tag adapter over the
 * model's tag list. Row clicks go to the caller's listener. Pull gestures call the controller's
 * load and load-more methods, and one change event redraws the list.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;

import com.garlerix.mizar.android.ui.adapter.search.HintTagAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 发表一个动态中  输入框搜搜标签
 */
public class PostSearchTagResultFragment implements UpDownPullable {

    private SearchTitleController controller;
    private UpDownPullableRecylerViewFragment result;

    private String receiverIDCard;

    public PostSearchTagResultFragment(Activity activity, String keyWord, String receiverIDCard, HintTagAdapter.OnSearchListItemClick onSearchListItemClick) {
        controller = new SearchTitleController(receiverIDCard);
        controller.setKeyWord(keyWord);

        HintTagAdapter hintAdapter = new HintTagAdapter(activity, controller.getIModel().getTagInfoVoLisable(), false, onSearchListItemClick);
        result = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.ALL_PULL).
                setRecyclerViewAdapter(hintAdapter).
                setUpDownPullable(this).
                build();

        // Must be assigned before addListener, which registers under this id.
        this.receiverIDCard = receiverIDCard;
        addListener();
    }

    private void addListener() {
        EventDispatcherUtils.addListener(receiverIDCard, "SEARCH_TITLE_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // The list is redrawn on every change, with no separate empty view when no tags
                // match.
                result.noticeAdapterDataChange();
            }
        });
    }

    @Override
    public void loadingData() {
        // When offline, the error view is shown and no tag request is made.
        if (NetUtils.isConnected()) {
            result.showLoading();
            downPullRefresh();
        } else {
            result.showError();
        }
    }

    @Override
    public void downPullRefresh() {
        controller.loadingTag();
    }

    @Override
    public void upPullLoadMore() {
        controller.loadMoreTag();
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
