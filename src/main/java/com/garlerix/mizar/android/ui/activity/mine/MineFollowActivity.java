/*
 * Shows two pull-to-refresh lists of who a user follows, followed users and followed tags, as
 * pages of a ViewPager switched by a TabLayout. Both lists live in one shared MineFollowModel, and
 * MineFollowController fills it in pages of 10. Each page's UpDownPullable callback first checks
 * the network, then asks the controller for a fresh page or the next page, so a page shows an
 * error instead when offline. Tapping an item opens the user or tag detail screen, and the follow
 * button follows or unfollows through the same controller. Requests read userID at call time; it
 * stays 0 until readUserId sets it from the intent.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowAndFansAdapter;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowTagAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineFollowController;
import com.garlerix.mizar.logic.uimodels.mine.MineFollowModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MineFollowActivity 关注类
 */
public class MineFollowActivity extends BaseGarlerixActivity implements TitleBarBackClickEvent {

    /**
     * ViewUtils.inject in initView fills these strings; followString serves as both the title bar
     * text and the first tab title.
     */
    @ResInject(id = R.string.str_follow, type = ResType.String)
    String followString;

    @ResInject(id = R.string.str_tag, type = ResType.String)
    String tagtring;

    @ResInject(id = R.string.str_delete_tip, type = ResType.String)
    String strDeleteTip;
    @ResInject(id = R.string.str_title_tip, type = ResType.String)
    String strTitleTip;
    @ResInject(id = R.string.str_cancel, type = ResType.String)
    String strCancel;
    @ResInject(id = R.string.str_sure, type = ResType.String)
    String strSure;

    @ViewInject(R.id.titleBar)
    TitleBar titleBar;

    /**
     * 切换控件ViewPager
     */
    @ViewInject(R.id.viewPagerExperienceGroup)
    private ViewPager viewPager;

    /**
     * 切换控件Tab
     */
    @ViewInject(R.id.tlExperienceTitle)
    private TabLayout tabLayout;

    /**
     * Index 0 is the followed-users page and index 1 the tags page; the two pullables and
     * checkCanRequest reach their fragment by these fixed indexes.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<UpDownPullableRecylerViewFragment>();

    /**
     * Titles are added in the same order as the fragments, so the pager adapter pairs them by
     * index.
     */
    private List<String> titleLists = new ArrayList<String>();

    /**
     * 用户ID
     */
    private int userID = 0;

    /**
     * 关注的Model
     */
    private MineFollowModel model = new MineFollowModel();

    /**
     * 关注的Ctrl
     */
    private MineFollowController controller = new MineFollowController(model);

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_experience_view);
        // The injection must come after setContentView and before anything touches titleBar or
        // followString, which are null until it runs.
        ViewUtils.inject(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(followString);
        // initViewPagerTitle must run before initViewPager, because the pager adapter is built
        // from the two lists it fills.
        initViewPagerTitle();
        initViewPager();
    }

    @Override
    protected void initData() throws IOException {
        readUserId();
    }

    /**
     * With no intent or no "userID" extra, userID stays 0, and requests are sent with 0.
     */
    private void readUserId() {
        Intent intent = getIntent();
        if (intent != null) {
            userID = intent.getIntExtra("userID", 0);
            Logger.d("userID = " + userID);
        }
    }

    /**
     * 初始化ViewPage标题
     */
    private void initViewPagerTitle() {

        // The adapter shows model.getMineFollowList(), the same list upPullLoadMore counts to work
        // out how many items are already loaded.
        MineFollowAndFansAdapter adapter = new MineFollowAndFansAdapter(activity, model.getMineFollowList(), mineFollowAndFansAdapterEvent);

        UpDownPullableRecylerViewFragment fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setEventDispatcher(model, "FOLLOW_REFRESH_CHANGE")
                .setRecyclerViewAdapter(adapter)
                .setUpDownPullable(mineFollowUpDownPullable)
                .build();

        fragmentArrayList.add(fragment);

        MineFollowTagAdapter followTagAdapter = new MineFollowTagAdapter(activity, model.getMineFollowTagsList(), mineFollowTagEvent);
        // The local variable is reused for the second page, which is built the same way but reads
        // the tag list and has its own callbacks and event name.
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setEventDispatcher(model, "TAGS_REFRESH_CHANGE")
                .setRecyclerViewAdapter(followTagAdapter)
                .setUpDownPullable(followTagUpDownPullable)
                .build();
        fragmentArrayList.add(fragment);

        // The titles follow the same order as the fragments: users first, then tags.
        titleLists.add(followString);
        titleLists.add(tagtring);
    }

    /**
     * 关注列表监听器
     */
    private MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent mineFollowAndFansAdapterEvent = new MineFollowAndFansAdapter.MineFollowAndFansAdapterEvent() {

        @Override
        public void onItemClick(UserProfileVo data, int position) {
            // An analytics click event is sent before the user detail screen opens with the
            // "userId" extra.
            UmengEventUtils.sendUmengClickEvent(R.string.UserConsern_userCellClick);
            Bundle bundle = new Bundle();
            bundle.putInt("userId", data.getId());
            Common.JumpActivity(activity, UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(UserProfileVo data, int position) {
        }

        // mIsFollow is the item's current state: false sends a follow request for mId, and true
        // cancels the follow.
        @Override
        public void btnIsFollowClick(int position, int mId, boolean mIsFollow) {
            UmengEventUtils.sendUmengClickEvent(R.string.UserConsern_userCellConcernBtn);
            if (!mIsFollow) {
                // 关注
                controller.follow(mId);
            } else {
                controller.cancelFollow(mId);
            }

        }
    };

    /**
     * 标签列表监听器
     */
    private MineFollowTagAdapter.MineFollowTagEvent mineFollowTagEvent = new MineFollowTagAdapter.MineFollowTagEvent() {

        @Override
        public void onItemClick(TagInfoVo data, int position) {
            Bundle bundle = new Bundle();

            int tagId = data.getId();
            bundle.putInt("tagId", tagId);

            Common.JumpActivity(activity, TagDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(TagInfoVo data, int position) {
        }

        // Works like the user follow button but for tags: isFollow false follows the tag, and true
        // cancels the follow.
        @Override
        public void btnIsFollowClick(int position, int id, boolean isFollow) {
            UmengEventUtils.sendUmengClickEvent(R.string.TagDetailPage_productBtnClicked);
            if (!isFollow) {
                // 关注
                controller.followTag(id);
            } else {
                controller.cancelFollowTag(id);
            }

        }
    };

    /**
     * Callbacks for page 0. loadingData shows the loading view, then reuses downPullRefresh, which
     * always starts again at offset 0.
     */
    private UpDownPullable mineFollowUpDownPullable = new UpDownPullable() {

        @Override
        public void loadingData() {
            fragmentArrayList.get(0).showLoading();
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest(0)) {
                controller.refreshFollowData(userID, 0, 10);
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest(0)) {
                // The next request starts after the items already held. For example, with 20 users
                // loaded it asks for 10 from offset 20.
                int hasCount = model.getMineFollowList().size();
                controller.loadMoreFollowData(userID, hasCount, 10);
            }
        }
    };


    /**
     * Same scheme as the user page, but for page 1 and the tag list.
     */
    private UpDownPullable followTagUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            fragmentArrayList.get(1).showLoading();
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest(1)) {
                controller.refreshFollowTagData(userID, 0, 10);
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest(1)) {
                // The size of the tag list is the offset for the next page of tags, as with the
                // user list.
                int hasCount = model.getMineFollowTagsList().size();
                controller.loadMoreFollowTagData(userID, hasCount, 10);
            }
        }

    };

    private void initViewPager() {
        FragmentPagerAdapter adapter = new GarlerixFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);

        // Indexed by tab index, so it must keep one entry per tab, in tab order: users, then tags.
        final int[] eventNames = new int[]{R.string.UserConsern_userBtn, R.string.UserConsern_tagBtn};
        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {

            @Override
            public void onTabItemClick(int index) {
                UmengEventUtils.sendUmengClickEvent(eventNames[index]);
                viewPager.setCurrentItem(index);
            }

            @Override
            public void onPageSelected(int arg0) {
                Logger.d("page:" + arg0);
                viewPager.setCurrentItem(arg0);
            }
        });
    }

    /**
     * @return 如果当前网络在线则返回真，离线则返回假
     * @Title: checkCanRequest
     * @Description: 检测当前时候可以提交刷新请求
     */
    private boolean checkCanRequest(int position) {
        // When offline, no request is sent. The error view goes on the given page, the one that
        // asked.
        if (!NetUtils.isConnected(context)) {
            Logger.d("position = " + position);
            fragmentArrayList.get(position).showError();
            return false;
        }
        return true;
    }

    /**
     * The title bar back button just closes the screen.
     */
    @Override
    public void backOnclick() {
        finish();
    }
}
