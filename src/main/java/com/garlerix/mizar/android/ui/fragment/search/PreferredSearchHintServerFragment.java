/*
 * Shows server-side search suggestions for the text being typed, in a list with no pull gestures.
 * refreshData stores the keyword and asks the controller to load. The list redraws whenever
 * SEARCH_TITLE_CHANGED is dispatched for the receiver id, using prompt-type rows over the
 * controller's tag list.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;

import com.garlerix.mizar.android.ui.adapter.search.SearchListAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;

/**
 * 描述：搜索提示fragment
 */
public class PreferredSearchHintServerFragment {
    private SearchTitleController controller;
    private UpDownPullableRecylerViewFragment result;
    private String receiverIDCard;

    public PreferredSearchHintServerFragment(Activity activity, SearchListAdapter.Event event, String receiverIDCard) {
        controller = new SearchTitleController(receiverIDCard);
        SearchListAdapter serverAdapter = new SearchListAdapter(activity, controller.getIModel().getTagInfoVoLisable(), SearchListAdapter.Type.PROMPT, event);
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.NO_PULL)
                .setRecyclerViewAdapter(serverAdapter)
                .setUpDownPullable(null)
                .build();
        // Set before addListener, which subscribes under this id.
        this.receiverIDCard = receiverIDCard;
        addListener();
    }

    private void addListener() {
        EventDispatcherUtils.addListener(receiverIDCard, "SEARCH_TITLE_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                result.noticeAdapterDataChange();
            }
        });
    }

    public void refreshData(String s) {
        // The keyword is stored before loadingTag is called, and nothing here redraws the list.
        controller.setKeyWord(s);
        controller.loadingTag();
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
