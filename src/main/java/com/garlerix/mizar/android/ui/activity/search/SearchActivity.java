/*
 * Hosts a search screen that swaps one of three content fragments into flContent as the query text
 * changes. It shows search history when the box is empty, server hints while the user types, and
 * results once a search is made or a hint is picked. currentViewType records which fragment is
 * showing, so history and hint fragments aren't rebuilt while already visible; results are rebuilt
 * on every search. searchType, read from the launching intent, picks the results fragment and
 * decides whether a picked hint opens a tag detail screen instead. While the soft keyboard is up a
 * ViewStub mask is shown, and touching it closes the keyboard.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.search.SearchListAdapter;
import com.garlerix.mizar.android.ui.fragment.search.PostSearchProductResultFragment;
import com.garlerix.mizar.android.ui.fragment.search.PreferredSearchHintHistoryFragment;
import com.garlerix.mizar.android.ui.fragment.search.PreferredSearchHintServerFragment;
import com.garlerix.mizar.android.ui.fragment.search.PreferredSearchTagResultFragment;
import com.garlerix.mizar.android.ui.view.community.SearchView;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.SoftKeyBoardListener;
import com.garlerix.mizar.utils.tools.KeyBoardUtils;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.searchView)
    SearchView searchView;
    @Bind(R.id.viewMask)
    ViewStub viewMask;

    /**
     * -1 means nothing shown yet, so the first showOriginalFragment or showHintServerFragment call
     * always commits.
     */
    private int currentViewType = -1;
    private final int HINT_HISTORY_FRAGMENT = 0;
    private final int HINT_SERVER_FRAGMENT = 1;
    private final int SEARCH_RESULT_FRAGMENT = 2;
    /**
     * Defaults to 1, which shows tag results and sends picked hints to TagDetailActivity; 2 shows
     * product results.
     */
    private int searchType = 1;

    private PreferredSearchHintHistoryFragment searchHintHistoryFragment;
    private PreferredSearchHintServerFragment preferredSearchHintServerFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_perferred_search);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        initSearchTitle();
    }

    @Override
    protected void initData(boolean isRestored) {
        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty searchTagName opens results directly and skips the history fragment;
            // otherwise history is shown.
            searchType = intent.getIntExtra("searchType", 1);
            String searchTagName = intent.getStringExtra("searchTagName");
            if (!TextUtils.isEmpty(searchTagName)) {
                showResultFragment(searchTagName);
            } else {
                showOriginalFragment();
            }
        }
    }

    /**
     * Shared by the history and hint fragments. Each click stamps the item with the current time,
     * saves its text to history and mirrors it into the search bar before navigating.
     */
    private SearchListAdapter.Event searchListAdapterEvent = new SearchListAdapter.Event() {
        @Override
        public void onHistoryContentClick(DbSearchItem searchItem) {
            searchItem.setSearchTime(System.currentTimeMillis());
            String searchContent = searchItem.getContent();
            searchHintHistoryFragment.saveHistory(searchContent);
            searchView.showSearchStatusView(searchContent);
            showResultFragment(searchContent);
        }

        @Override
        public void onHintContentClick(DbSearchItem searchItem) {
            searchItem.setSearchTime(System.currentTimeMillis());
            String searchContent = searchItem.getContent();
            searchHintHistoryFragment.saveHistory(searchContent);
            searchView.showSearchStatusView(searchContent);
            // With searchType 1 a hint is treated as a tag, and its id and text go to
            // TagDetailActivity in the bundle; any other type shows results for the text.
            switch (searchType) {
                case 1 :
                    Bundle bundle = new Bundle();
                    bundle.putInt("tagId", searchItem.getId());
                    bundle.putString("tagName", searchItem.getContent());
                    Common.JumpActivity(getActivity(), TagDetailActivity.class, bundle, true);
                    break;
                default:
                    showResultFragment(searchContent);
                    break;
            }
        }

        @Override
        public void onClearClick() {
            ToastTool.show("清除历史记录");
            searchHintHistoryFragment.clearHistory();
        }
    };

    private void initSearchTitle() {
        final Activity activity = getActivity();
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // viewPlaceMask is looked up only after the stub is made visible, since that
                // inflates the stub on first use; the touch listener is set again on every
                // keyboard show.
                viewMask.setVisibility(View.VISIBLE);

                View viewPlaceMask = findViewById(R.id.viewPlaceMask);
                viewPlaceMask.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (KeyBoardUtils.isKeybordOpen()) {
                            KeyBoardUtils.closeKeybord(activity);
                        }
                        // Returning false leaves the touch unconsumed after the keyboard is
                        // closed.
                        return false;
                    }
                });

            }

            @Override
            public void keyBoardHide(int height) {
                viewMask.setVisibility(View.GONE);
            }
        });

        searchView.setSearchViewEvent(new SearchView.Event() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void searchClick(String searchContent) {
                showResultFragment(searchContent);
                // searchHintHistoryFragment is still null when the screen opened straight into
                // results, so history is saved only once that fragment exists.
                if (searchHintHistoryFragment != null) {
                    searchHintHistoryFragment.saveHistory(searchContent);
                }
            }

            @Override
            public void evChangeHasContent(String searchContent) {
                // Typing while history shows swaps in the hint fragment and then refreshes it.
                // While hints show it only refreshes. In the results view typing does nothing
                // until the box is emptied.
                switch (currentViewType) {
                    case HINT_HISTORY_FRAGMENT:
                        showHintServerFragment();
                        preferredSearchHintServerFragment.refreshData(searchContent);
                        break;
                    case HINT_SERVER_FRAGMENT:
                        preferredSearchHintServerFragment.refreshData(searchContent);
                        break;
                }
            }

            @Override
            public void evChangeEmpty() {
                showOriginalFragment();
            }
        });
    }

    private void showHintServerFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is rebuilt only on a change of view, and the old instance is removed in the
        // same transaction as the replace.
        if (this.currentViewType != HINT_SERVER_FRAGMENT) {
            if (preferredSearchHintServerFragment != null) {
                ft.remove(preferredSearchHintServerFragment.getResult());
            }
            preferredSearchHintServerFragment = new PreferredSearchHintServerFragment(getActivity(), searchListAdapterEvent, getReceiverIDCard());
            Fragment mContent = preferredSearchHintServerFragment.getResult();
            // commitAllowingStateLoss lets the swap run even after the activity's state has been
            // saved.
            ft.replace(R.id.flContent, mContent).commitAllowingStateLoss();
            currentViewType = HINT_SERVER_FRAGMENT;
        }
    }

    private void showResultFragment(String searchContent) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment mContent = null;
        // searchType 2 shows product results; every other value falls back to tag results.
        switch (searchType) {
            case 2:
                mContent = new PostSearchProductResultFragment(getActivity(), searchContent, getReceiverIDCard()).getResult();
                break;
            default:
                mContent = new PreferredSearchTagResultFragment(getActivity(), searchContent, getReceiverIDCard()).getResult();
                break;
        }
        ft.replace(R.id.flContent, mContent).commitAllowingStateLoss();
        // Each call builds a fresh results fragment, even when results are already showing.
        currentViewType = SEARCH_RESULT_FRAGMENT;
    }

    private void showOriginalFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (this.currentViewType != HINT_HISTORY_FRAGMENT) {
            if (searchHintHistoryFragment != null) {
                ft.remove(searchHintHistoryFragment.getResult());
            }
            searchHintHistoryFragment = new PreferredSearchHintHistoryFragment(getActivity(), searchListAdapterEvent, getReceiverIDCard());
            Fragment mContent = searchHintHistoryFragment.getResult();
            // Plain commit, unlike the other two swaps, so it throws if run after the activity's
            // state has been saved.
            ft.replace(R.id.flContent, mContent).commit();
            currentViewType = HINT_HISTORY_FRAGMENT;
        }
    }

    /**
     * Returns false for the back key instead of finishing here, unlike the scanner screen.
     */
    @Override
    public boolean onKeyDownBack() {
        return false;
    }

}
