/*
 * Lets the user pick someone to mention and hands the choice back to the caller: tapping a user in
 * either list returns RESULT_OK with "userId" and "userName" extras and finishes. The main list
 * shows followed users from AtSomebodyController's model; a search panel, opened by the title
 * bar's right button, shows live suggestions from ResultSearchPersonController and can host a
 * result fragment in flContent. Both adapters wrap the controllers' own lists, so data changes
 * reach the screen only through the notifyDataSetChanged calls made by event listeners and search
 * callbacks. Follow buttons in each list call the matching controller's follow or cancelFollow.
 */
package com.garlerix.mizar.android.ui.activity.community;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.search.SearchPersonAdapter;
import com.garlerix.mizar.android.ui.fragment.search.CommentSearchPersonResultFragment;
import com.garlerix.mizar.android.ui.view.PersonSearchView;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.controllers.community.AtSomebodyController;
import com.garlerix.mizar.logic.controllers.search.ResultSearchPersonController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.SearchViewEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

public class AtSomebodyActivity extends BaseActivity<AtSomebodyController> implements TitleBarAllClickEvent{

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.rvUsersToAt)
    RecyclerView rvUsersToAt;

    @Bind(R.id.search_person_layout)
    LinearLayout searchPersonLayout;

    @Bind(R.id.xbSearchView)
    PersonSearchView personSearchView;

    @Bind(R.id.rvSearchContent)
    RecyclerView rvSearch;

    /**
     * Used only to place the search result fragment into flContent.
     */
    private FragmentManager fragmentManager;

    /**
     * Backed by the followed-users list of AtSomebodyController's model, refreshed on
     * EVENT_TYPE_FOLLOWS_USERS.
     */
    private SearchPersonAdapter userToAtAdapter;
    /**
     * Backed by the search controller's user list, refreshed on RESULT_SEARCH_KANGXIAOBAI_CHANGED
     * and after clearDatas.
     */
    private SearchPersonAdapter searchPersonAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_at_somebody);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);

        titleBar.setTitleBarClickEvent(this);

        // The search panel stays hidden until rightOnclick shows it.
        searchPersonLayout.setVisibility(View.GONE);

        //最近at列表
        rvUsersToAt.setLayoutManager(new LinearLayoutManager(this));

        final AtSomebodyController controller = getController();
        // A false isBeUserSupport follows the user and a true one cancels the follow; this
        // controller also takes the row position.
        userToAtAdapter = new SearchPersonAdapter(this
                , controller.getIModel().getFollowsUserListable()
                , new SearchPersonAdapter.UserClickListener() {
            @Override
            public void onItemClick(int positon, int userId, String userName) {
                Intent intent = new Intent();
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void btnFollowClick(int position, int userId, boolean isBeUserSupport) {

                if(isBeUserSupport == false){
                    controller.follow(position, userId);
                }
                else{
                    controller.cancelFollow(position, userId);
                }
            }
        });
        rvUsersToAt.setAdapter(userToAtAdapter);

        final ResultSearchPersonController personController = controller.getPersonController();
        // The edit box is found by id inside PersonSearchView, and only its hint is set here.
        EditText editText = (EditText) personSearchView.findViewById(R.id.etSearch);
        editText.setHint("搜索相关用户");

        //搜索列表
        searchPersonAdapter = new SearchPersonAdapter(this
                , personController.getIModel().getUserProfileVos()
                , new SearchPersonAdapter.UserClickListener() {
            @Override
            public void onItemClick(int positon, int userId, String userName) {
                Intent intent = new Intent();
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void btnFollowClick(int position, int userId, boolean isBeUserSupport) {

                if(isBeUserSupport == false){
                    // Unlike the followed-users list, the search controller takes only the user
                    // id, not the row position.
                    personController.follow(userId);
                }
                else{
                    personController.cancelFollow(userId);
                }
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchPersonAdapter);

        fragmentManager = this.getSupportFragmentManager();

        // Starts with flContent empty so showResultFragment may add its fragment on the first
        // search.
        showOriginalFragment();
        initSearchTitle();
    }

    @Override
    protected void initData(boolean isInit) {
        AtSomebodyController controller = getController();
        // Registering both listeners before the requests below means change events raised by those
        // requests find them in place.
        EventDispatcherUtils.addListener(this.getReceiverIDCard(), "EVENT_TYPE_FOLLOWS_USERS"
                , new NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        userToAtAdapter.notifyDataSetChanged();
                    }
                });

        EventDispatcherUtils.addListener(this.getReceiverIDCard(), "RESULT_SEARCH_KANGXIAOBAI_CHANGED"
                , new NoticeEventListener() {
                    @Override
                    public void onEvent(BaseEvent event) {
                        searchPersonAdapter.notifyDataSetChanged();
                    }
                });
        controller.requestAtHistoryList();
        controller.requestFollowUserList(0);
    }

    private void showOriginalFragment() {
        Logger.d("showOriginalFragment");
        // Clears flContent's child views directly; no fragment transaction is made through
        // fragmentManager here.
        int count = ((FrameLayout)findViewById(R.id.flContent)).getChildCount();
        if (count != 0) {
            ((FrameLayout)findViewById(R.id.flContent)).removeAllViews();
        }
    }

    /**
     * Maps search view events onto the panel: back hides it and empties the search list, cancel
     * clears the result area, submitting a search shows results, typed text refreshes suggestions,
     * and empty text restores the cleared suggestion list.
     */
    private void initSearchTitle() {
        final AtSomebodyController controller = getController();
        personSearchView.setSearchViewEvent(new SearchViewEvent() {
            @Override
            public void backClick() {
                searchPersonLayout.setVisibility(View.GONE);
                controller.getPersonController().clearDatas();
                searchPersonAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancelClick() {
                showOriginalFragment();
                rvSearch.setVisibility(View.GONE);
            }

            @Override
            public void searchClick(String s) {
                showResultFragment(s);
                rvSearch.setVisibility(View.GONE);
            }

            @Override
            public void evChangeHasContent(String s) {
                ResultSearchPersonController personController = controller.getPersonController();
                // Each change of non-empty text sets the keyword and asks for a fresh user list,
                // which then arrives through the search changed event.
                personController.setKeyWord(s);
                personController.refreshUser();
            }

            @Override
            public void evChangeEmpty() {
                // The adapter is set again before clearing so rvSearch shows the search list when
                // made visible.
                rvSearch.setAdapter(searchPersonAdapter);
                controller.getPersonController().clearDatas();
                searchPersonAdapter.notifyDataSetChanged();
                rvSearch.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示结果页面
     */
    private void showResultFragment(String searchContent) {
        Logger.d("showResultFragment");
        // A fragment is added only when flContent has no child views, so cancel, which clears
        // flContent, must run before a new result can replace an old one.
        int count = ((FrameLayout)findViewById(R.id.flContent)).getChildCount();
        if (count == 0) {
            fragmentManager.beginTransaction().replace(R.id.flContent
                    , new CommentSearchPersonResultFragment(this,searchContent, this.getReceiverIDCard()).getResult()).commit();
        }
    }

    @Override
    public void rightOnclick() {
        searchPersonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDownBack() {

        // While the search view is in search mode, back cancels the search and is consumed;
        // otherwise false is returned and the key is left unhandled here.
        boolean result = false;

        if(personSearchView.isSearchStatus()) {

            personSearchView.cancelEvent();
            result = true;
        }

        return result;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
