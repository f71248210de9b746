/*
 * Runs product search with three parts: a GarlerixSearchView on top, a RecyclerView showing either
 * saved history or server suggestions, and the R.id.fragmentContent container. The container holds
 * either the starting SearchProductFragment or a ResultSearchProductFragment for one keyword.
 * Text-change callbacks from the search view decide which list is visible. A typed search, a
 * history tap or a suggestion tap each save the keyword to history, swap in the result fragment
 * and hide the list. Back while the search view is in search status cancels the search instead of
 * leaving.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.adapter.search.SearchListAdapter;
import com.garlerix.mizar.android.ui.fragment.search.ResultSearchProductFragment;
import com.garlerix.mizar.android.ui.fragment.search.SearchProductFragment;
import com.garlerix.mizar.android.ui.view.GarlerixSearchView;
import com.garlerix.mizar.cache.bean.DbSearchItem;
import com.garlerix.mizar.logic.controllers.search.SearchController;
import com.garlerix.mizar.logic.controllers.search.SearchTitleController;
import com.garlerix.mizar.logic.uimodels.search.SearchModel;
import com.garlerix.mizar.logic.uimodels.search.SearchTitleModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;

import java.io.IOException;

public class ProductsSearchActivity extends BaseGarlerixActivity {
    private SearchController searchController;
    private SearchTitleController searchTitleController;
    private SearchModel searchModel = new SearchModel();
    private SearchTitleModel searchTitleModel = new SearchTitleModel();
    private SearchListAdapter historyAdapter;
    private FragmentManager fragmentManager;
    @ViewInject(R.id.xbSearchView)
    private GarlerixSearchView xbSearchView;
    @ViewInject(R.id.rvSearchContent)
    private RecyclerView rvSearch;

    public ProductsSearchActivity() {
        // searchModel is set by its field initializer before this constructor body runs, so the
        // controller gets a non-null model.
        searchController = new SearchController(searchModel);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pruduct_search);
        ViewUtils.inject(this);
        // The history list is read from searchModel, the same model searchController was built on
        // and saves to.
        historyAdapter = new SearchListAdapter(this.getApplication(),
                searchModel.getSearchItemListable(), SearchListAdapter.Type.HISTORY);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(historyAdapter);



        // fragmentManager must be set before showOriginalFragment, which uses it.
        fragmentManager = this.getSupportFragmentManager();

        showOriginalFragment();

        // addListeners sets a click listener on historyAdapter, so the adapter must be created
        // first.
        addListeners();
        initSearchTitle();
        EditText et=(EditText)xbSearchView.findViewById(R.id.etSearch);
        et.setHint("搜索相关产品");

    }

    @Override
    protected void initData() throws IOException {

    }

    /*searchView操作*/
    private void initSearchTitle() {
        xbSearchView.setSearchViewEvent(new SearchViewEvent() {


            @Override
            public void backClick() {
                ProductsSearchActivity.this.finish();
            }

            @Override
            public void cancelClick() {
                // Cancel restores the starting fragment and hides the list.
                ProductsSearchActivity.this.showOriginalFragment();
                rvSearch.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String content) {
                ProductsSearchActivity.this.showResultFragment(content);
                searchController.saveHistory(content);
                rvSearch.setVisibility(View.GONE);
            }

            @Override
            public void evChangeHasContent(String content) {

                // Suggestions for the current text arrive through searchTitleModel.
                // showHintFromServer runs only when that model fires "SEARCH_TITLE_CHANGED".
                if (searchTitleController == null) {
                    searchTitleModel.addListener("SEARCH_TITLE_CHANGED", new EventListener() {
                        @Override
                        public void onEvent(Event event) {
                            ProductsSearchActivity.this.showHintFromServer();
                        }
                    });
                }
                // After the first call searchTitleController is never null again, so the listener
                // is added to searchTitleModel only once. Later calls still build a fresh
                // controller over that same model, and its events keep reaching the one listener.
                searchTitleController = new SearchTitleController(searchTitleModel);
                searchTitleController.refreshTag(0, 10, content);
                // The list is shown before suggestions arrive; until then it still holds whichever
                // adapter it last had.
                if (rvSearch.getVisibility() != View.VISIBLE) {
                    rvSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void evChangeEmpty() {
                //在这里进入函数的话，说明本来的etSearch已经变成空的
                rvSearch.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                if (rvSearch.getVisibility() != View.VISIBLE) {
                    rvSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void addListeners() {

        historyAdapter.setOnSearchListItemClick(new SearchListAdapter.OnSearchListItemClick() {
            @Override
            public void onContentClick(DbSearchItem searchItem) {

                // The tapped item's search time is set to now before its keyword is searched
                // again.
                searchItem.setSearchTime(System.currentTimeMillis());

                String keyword = searchItem.getContent();
                ToastTool.show("搜索" + keyword);
                searchController.saveHistory(keyword);
                ProductsSearchActivity.this.showResultFragment(keyword);
                xbSearchView.showSearchStatusView(keyword);
                rvSearch.setVisibility(View.GONE);

            }

            @Override
            public void onClearClick() {
                searchController.clearHistory();
                ToastTool.show("清除历史记录");
                // Redraws the history list after the controller clears it.
                historyAdapter.notifyDataSetChanged();
            }

        });
    }

    //用户输入前缀后显示，但是没有确定
    private void showHintFromServer() {
        // A new PROMPT adapter is built over searchTitleModel's tag list each time suggestions
        // change. Tapping an entry does what a history tap does, without the toast.
        SearchListAdapter serverAdapter = new SearchListAdapter(this.getApplication(), searchTitleModel.getTagInfoVoLisable(), SearchListAdapter.Type.PROMPT);
        serverAdapter.setOnSearchListItemClick(new SearchListAdapter.OnSearchListItemClick() {
            @Override
            public void onContentClick(DbSearchItem searchItem) {
                searchItem.setSearchTime(System.currentTimeMillis());
                searchController.saveHistory(searchItem.getContent());
                xbSearchView.showSearchStatusView(searchItem.getContent());
                showResultFragment(searchItem.getContent());
                rvSearch.setVisibility(View.GONE);
            }

            @Override
            public void onClearClick() {

            }
        });
        rvSearch.setAdapter(serverAdapter);
        serverAdapter.notifyDataSetChanged();
    }

    //回车之后出现的页面的满足需求
    private void showResultFragment(String keyword) {
        Logger.d("showResultFragment");
        // replace swaps out whatever fragment the container holds. The transaction is not added to
        // the back stack, so the back key never returns to an earlier fragment this way.
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new ResultSearchProductFragment(activity, keyword).getResult()).commit();
    }

    //初始进入页面
    private void showOriginalFragment() {
        Logger.d("showOriginalFragment");
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new SearchProductFragment(activity).getResult()).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search status, back cancels the search; returning without calling super skips the
        // default back handling, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && xbSearchView.isSearchStatus()) {
            xbSearchView.cancelEvent();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
