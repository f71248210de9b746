/*
 * Builds the non-pullable list shown before a search: a header of hot-search tags above the stored
 * search history. The constructor binds the header views and builds the list over the controller's
 * history items. loadData then subscribes to the hot-tag and history results for the receiver id
 * and asks the controller for both. Hot tags are laid out as rows of tappable tags in the header,
 * and a tap is handed on as a history click. saveHistory and clearHistory pass straight to the
 * controller.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.search.SearchListAdapter;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.community.PopWindowTagContent;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.controllers.search.HintHistoryController;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索热词和历史fragment
 */
public class PreferredSearchHintHistoryFragment {
    private HintHistoryController controller;
    private SearchListAdapter.Event searchListAdapterEvent;
    private String receiverIDCard;
    public UpDownPullableRecylerViewFragment result;
    /**
     * Created here so ButterKnife can fill it in the constructor before any hot-tag result writes
     * into its views.
     */
    private HeadHolder headHolder = new HeadHolder();

    public PreferredSearchHintHistoryFragment(final Activity activity, SearchListAdapter.Event event, String receiverIDCard) {
        this.searchListAdapterEvent = event;
        this.receiverIDCard = receiverIDCard;
        controller = new HintHistoryController(receiverIDCard);
        SearchListAdapter serverAdapter = new SearchListAdapter(activity, controller.getIModel().getSearchItemListable(), SearchListAdapter.Type.HISTORY, event);
        View view = View.inflate(activity, R.layout.include_preferred_search_history, null);
        // Binding must happen before loadData, because the hot-tag listener fills headHolder's
        // views.
        ButterKnife.bind(headHolder, view);

        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.NO_PULL)
                .addHeaderView(view)
                .setRecyclerViewAdapter(serverAdapter)
                .setUpDownPullable(null)
                .build();
        loadData(activity);
    }


    /**
     * The generated view binder fills these fields from the inflated header layout.
     */
    static class HeadHolder {
        @Bind(R.id.llTagContent)
        XbLinearLayout llTagContent;
        @Bind(R.id.tvHotSearch)
        XbTextView tvHotSearch;
        @Bind(R.id.tvHistorySearch)
        XbTextView tvHistorySearch;
        @Bind(R.id.vDivider)
        XbView vDivider;
    }

    //加载数据
    private void loadData(final Activity activity) {
        //热词返回
        EventDispatcherUtils.addListener(receiverIDCard, "RESULT_HOT_TAGS", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // The cast requires the model to return its hot tags as an ArrayList.
                ArrayList<String> tagNames = (ArrayList<String>) controller.getIModel().getHotTags();
                initParams(activity, tagNames);
                result.noticeAdapterDataChange();
            }
        });

        //历史返回
        EventDispatcherUtils.addListener(receiverIDCard, "RESULT_SEARCH_HISTORY", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                result.noticeAdapterDataChange();
            }
        });

        // Both listeners are registered before these requests, so a result dispatched during
        // either call is still caught.
        controller.getHotTag();
        controller.readHistory();
    }

    private void initParams(final Activity activity, ArrayList<String> tagNames) {
        headHolder.tvHotSearch.initParams();
        headHolder.tvHistorySearch.initParams();
        headHolder.llTagContent.initParams();
        headHolder.vDivider.initParams();
        //标签：标签和每行相齐列表
        PopWindowTagContent popWindowTagContent = new PopWindowTagContent(activity, tagNames, new PopWindowTagContent.TagClickEvent() {
            @Override
            public void tagClick(String tagName) {
                DbSearchItem dbSearchItem = new DbSearchItem(tagName, System.currentTimeMillis());
                UmengEventUtils.sendUmengClickEvent(R.string.Articledetail_Relatetagclick, "tagName", tagName);
                searchListAdapterEvent.onHistoryContentClick(dbSearchItem);
            }
        });
        // Clearing first keeps a second RESULT_HOT_TAGS from stacking another copy of the tag
        // rows.
        headHolder.llTagContent.removeAllViews();
        List<LinearLayout> linearLayouts = popWindowTagContent.getInlinearLayouts();
        for (LinearLayout linearLayout : linearLayouts) {
            headHolder.llTagContent.addView(linearLayout);
        }
    }

    /**
     * 保存历史
     */
    public void saveHistory(String content) {
        // Delegated to the controller; no view update happens here, and the list redraws when
        // RESULT_SEARCH_HISTORY is dispatched.
        controller.saveHistory(content);
    }

    /**
     * 清空历史
     */
    public void clearHistory() {
        // Delegated to the controller; this method does not redraw the list itself.
        controller.clearHistory();
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }

}
