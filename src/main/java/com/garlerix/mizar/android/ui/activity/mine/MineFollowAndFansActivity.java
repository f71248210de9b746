/*
 * Shows two paged lists, the users someone follows and that user's fans, each in its own
 * pull-to-refresh fragment under a tab strip. initView binds views and strings, builds both
 * fragments with adapters over the controller's model lists, and then hands them to the pager.
 * initData passes the intent's user id to the controller and registers dispatcher listeners. Pull
 * and load callbacks ask the controller for data only while the network is connected, and
 * dispatcher events redraw the matching fragment. Index 0 of fragmentArrayList is always the
 * follow page and index 1 the fans page.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.mine.MineFollowAndFansAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.groupon.UserProfileVo;
import com.garlerix.mizar.logic.controllers.mine.MineFollowAndFansController;
import com.garlerix.mizar.logic.imodel.mine.IMineFollowAndFansModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *description : 关注和粉丝页面
 */
public class MineFollowAndFansActivity extends BaseActivity<MineFollowAndFansController>
        implements TitleBarBackClickEvent {

    @Bind(R.id.viewPagerExperienceGroup)
    ViewPager viewPager;
    @Bind(R.id.tlExperienceTitle)
    TabLayout tabLayout;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @BindString(R.string.str_follow)
    String strFollow;

    @BindString(R.string.str_fans)
    String strFans;
    @BindString(R.string.str_follow_fans)
    String strFollowFans;

    @BindString(R.string.str_mine_follow_person_empty)
    String strMineFollowPersonEmpty;

    @BindString(R.string.str_mine_fans_empty)
    String strMineFansEmpty;

    /**
     * Filled in initViewPagerTitle before initViewPager gives it to the pager adapter. The tab,
     * refresh and error code look pages up by index into this list, so the add order must not
     * change.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();
    //关注界面的下拉刷新的监听事件
    private UpDownPullable personUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            fragmentArrayList.get(0).showLoading();
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest()) {
                getController().loadingMineFollow();
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest()) {
                getController().loadOldMineFollow();
            }
        }
    };
    //粉丝界面的下拉刷新事件监听
    private UpDownPullable upDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // Here the spinner is shown only after the network check passes.
            if (checkCanRequest()) {
                fragmentArrayList.get(1).showLoading();
                downPullRefresh();
            }
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest()) {
                getController().loadingMineFansData();
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest()) {
                getController().loadOldMineFansData();
            }
        }
    };
    //Item的点击事件监听
    private MineFollowAndFansAdapter.Event adapterEvent = new MineFollowAndFansAdapter.Event() {
        @Override
        public void onItemClick(UserProfileVo itemData, int position) {
            // Opens the tapped user's detail page, passing the id under the key "userId".
            Bundle bundle = new Bundle();
            int id = itemData.getId();
            bundle.putInt("userId", id);
            Common.JumpActivity(getActivity(), UserDetailInfoActivity.class, bundle);
        }

        @Override
        public void followClick(int userId, boolean isFollow) {
            // isFollow is the item's current state: false sends a follow request and true a cancel
            // request. The loading overlay is shown after the request is issued.
            if (!isFollow) {
                getController().followPerson(userId);
            }else {
                getController().cancelFollowPerson(userId);
            }
            XbLoading.show();
        }
    };

    @Override
    protected void initView() {
        // Order matters: the layout must be set before ButterKnife.bind looks views up, and bind
        // must run before titleBar or strFollowFans are used, since those fields are null until
        // then.
        setContentView(R.layout.fragment_experience_view);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(strFollowFans);
        // initViewPagerTitle fills the fragment and title lists that initViewPager passes to the
        // adapter, so it must run first.
        initViewPagerTitle();
        initViewPager();
    }

    @Override
    protected void initData(boolean isRestored) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields user id 0, which goes to the controller unchanged; listeners
            // are registered only when an intent exists.
            int userId = intent.getIntExtra("userId", 0);
            getController().setUserId(userId);
            addListener();
        }
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        // Returning true consumes the back key, and the activity finishes through backOnclick.
        return true;
    }

    //ViewPager界面的初始化
    private void initViewPagerTitle() {
        MineFollowAndFansController controller = getController();
        IMineFollowAndFansModel followAndFansModel = controller.getIModel();
        Listable<UserProfileVo> mineFollowList = followAndFansModel.getMineFollowList();
        // Both adapters share adapterEvent, so item taps and follow buttons on either page take
        // the same path.
        MineFollowAndFansAdapter mineFollowAndFansAdapter = new MineFollowAndFansAdapter(this, mineFollowList, adapterEvent);
        //关注界面的初始化
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .addEmptyTip(strMineFollowPersonEmpty)
                .setRecyclerViewAdapter(mineFollowAndFansAdapter)
                .setUpDownPullable(personUpDownPullable)
                .build());
        //粉丝界面的初始化
        fragmentArrayList.add(new UpDownPullableRecylerViewFragmentBuilder()
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(new MineFollowAndFansAdapter(this, getController().getIModel().getMineFansList(), adapterEvent))
                .addEmptyTip(strMineFansEmpty)
                .setUpDownPullable(upDownPullable)
                .build());

        //配置顶部ViewPager标题列表
        titleLists.add(strFollow);
        // Title order must match fragment order: follow first, fans second.
        titleLists.add(strFans);
    }

    //设置ViewPager
    private void initViewPager() {
        //配置ViewPager的适配器数据
        FragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Starts on the follow page.
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {
            @Override
            public void onTabItemClick(int position) {
                // Tapping a tab and swiping both move the pager to that position and re-check that
                // page's empty state, so the empty tip is re-evaluated on every switch.
                viewPager.setCurrentItem(position);
                fragmentArrayList.get(position).checkDataEmpty();
            }

            @Override
            public void onPageSelected(int position) {
                Logger.d("page:" + position);
                viewPager.setCurrentItem(position);
                fragmentArrayList.get(position).checkDataEmpty();
            }
        });
    }

    //添加各自listener
    private void addListener() {
        // The controller is captured as final for the data listener below; every listener is
        // registered under getReceiverIDCard().
        final MineFollowAndFansController controller = getController();
        String receiverIDCard = getReceiverIDCard();
        // Notice events carry no data; they only make the follow page redraw and re-check
        // emptiness.
        EventDispatcherUtils.addListener(receiverIDCard, "FOLLOW_PERSON_REFRESH_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                refreshFollow();
            }
        });

        EventDispatcherUtils.addListener(getReceiverIDCard(), "FANS_REFRESH_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                refreshFans();
            }
        });

        EventDispatcherUtils.addDataListener(receiverIDCard, "Global_FOLLOW_PERSON_CHANGE_EVENT", new DataEventListener<UserProfileVo>() {
            @Override
            public void onEvent(DataEvent<UserProfileVo> event) {
                try {
                    // The controller applies the changed user to the model first, and then both
                    // pages redraw. If it throws ObjectNullException, the trace is printed and
                    // neither page is refreshed.
                    controller.globalFollowPersonEvent(event.getResultData());
                    refreshFollow();
                    refreshFans();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //刷新关注数据
    private void refreshFollow() {
        // Redraws page 0 from its adapter and then re-checks whether the empty tip should show;
        // refreshFans does the same for page 1.
        UpDownPullableRecylerViewFragment pullableRecylerViewFragment = fragmentArrayList.get(0);
        pullableRecylerViewFragment.noticeAdapterDataChange();
        pullableRecylerViewFragment.checkDataEmpty();
    }

    //刷新粉丝数据
    private void refreshFans() {
        UpDownPullableRecylerViewFragment pullableRecylerViewFragment = fragmentArrayList.get(1);
        pullableRecylerViewFragment.noticeAdapterDataChange();
        pullableRecylerViewFragment.checkDataEmpty();
    }
    //检测是否可以发起请求
    private boolean checkCanRequest() {
        // When offline, the error view is shown on the pager's current page, and false tells the
        // caller to skip the request.
        if (NetUtils.isConnected()) {
            return true;
        } else {
            int position = viewPager.getCurrentItem();
            fragmentArrayList.get(position).showError();
            return false;
        }
    }
    @Override
    public void backOnclick() {
        finish();
    }
}
