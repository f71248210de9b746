/*
 * Hosts the experience mission screen as a two-page tabbed pager, with page 0 listing all groupons
 * and page 1 listing the user's own. Each page is a pull-to-refresh list whose adapter is built
 * over a list held by the shared ExperienceModel. The page's pullable asks ExperienceController to
 * load into that model under an event key. Listeners on the model for that key then tell the
 * matching page to redraw. The second page and its loads are gated on the user being logged in,
 * and logged-out users are sent to the login screen instead.
 */
package com.garlerix.mizar.android.ui.fragment.experiencemission;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.experience.ExperienceProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.experience.LogisticsDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.experience.GroupListAdapter;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.groupon.GrouponInfoVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.experience.ExperienceController;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.experience.ExperienceModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 体验团的Fragment，实品体验
 *
 */
public class ExperienceGroupFragment extends BaseFragment {

    /**
     * Filled by ViewUtils.inject in initView from the inflated layout, so these view fields stay
     * null until that call.
     */
    @ViewInject(R.id.tlExperienceTitle)
    private TabLayout tabLayout;

    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;

    @ViewInject(R.id.viewPagerExperienceGroup)
    private ViewPager viewPager;

    /**
     * Injected in the same inject call. strAll and strMine become the tab titles in that order,
     * and strExperienceMission is the title bar text.
     */
    @ResInject(id = R.string.str_all, type = ResType.String)
    private String strAll;

    @ResInject(id = R.string.str_mine, type = ResType.String)
    private String strMine;

    @ResInject(id = R.string.str_experience_mission, type = ResType.String)
    private String strExperienceMission;

    // fragment collection
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<UpDownPullableRecylerViewFragment>();
    /**
     * Index-aligned with fragmentArrayList: entry 0 titles the all page and entry 1 the mine page.
     */
    private List<String> titleLists = new ArrayList<String>();

    /**
     * The controller is built over this same model, so data it loads lands in the lists the page
     * adapters were created with.
     */
    private ExperienceModel model = new ExperienceModel();
    private ExperienceController controller = new ExperienceController(model);

    /**
     * Stores the given bundle as the fragment arguments unchanged; nothing else in this class
     * reads them.
     */
    public static ExperienceGroupFragment newInstance(Bundle imgs) {
        ExperienceGroupFragment fragment = new ExperienceGroupFragment();
        fragment.setArguments(imgs);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.d("initView");
        View experenceView = View.inflate(getActivity(),
                R.layout.fragment_experience_view, null);
        // Must run before titleBar, tabLayout or viewPager are touched below, since injection is
        // what assigns them.
        ViewUtils.inject(this, experenceView);

        titleBar.setTitleName(strExperienceMission);
        titleBar.setShowBack(false);
        // Pages must exist before initViewPager builds the adapter. addListener must follow,
        // because its listeners look pages up by index.
        initViewPagerTitle();
        initViewPager();
        addListener();
        return experenceView;
    }

    @Override
    public void initData() throws IOException {
        super.initData();
    }

    /**
     * 初始化Fragment.
     */
    private void initViewPagerTitle() {
        // The child fragment manager keeps the pages built on the first initView, and the pager
        // adapter re-attaches those by tag when the view is recreated, so they are built once.
        if (!fragmentArrayList.isEmpty()) {
            return;
        }
        // Scales a height of 20 through ParamsTransUtils for the current screen. The one settings
        // object is shared by both pages.
        int dividerPx = ParamsTransUtils.templateTransHeightCurrent(getFragContext(), 20);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.background_color);

        // Despite its variable name, this page gets the model's all-groupon list and the all
        // pullable, and is added first, so it sits at index 0 under strAll.
        UpDownPullableRecylerViewFragment experMineFragment = new UpDownPullableRecylerViewFragmentBuilder()
                                            .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                                            .setPullMode(PullMode.ALL_PULL)
                                            .setRecyclerViewAdapter(new GroupListAdapter(getActivity(), model.getAllGrouponInfoVoList()
                                                    , groupListAdapterEvent))
                                            .setDividerItemDecorationSettings(itemDecorationSettings)
                                            .setUpDownPullable(experAllUpDownPullable)
                                            .build();

        fragmentArrayList.add(experMineFragment);

        // Despite its variable name, this page gets the mine list and the login-gated mine
        // pullable, and lands at index 1 under strMine.
        UpDownPullableRecylerViewFragment experAllFragment = new UpDownPullableRecylerViewFragmentBuilder()
                                            .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                                            .setPullMode(PullMode.ALL_PULL)
                                            .setRecyclerViewAdapter(new GroupListAdapter(getActivity(), model.getMineGrouponInfoVoList()
                                                    , groupListAdapterEvent))
                                            .setDividerItemDecorationSettings(itemDecorationSettings)
                                            .setUpDownPullable(experMineUpDownPullable)
                                            .build();

        fragmentArrayList.add(experAllFragment);

        titleLists.add(strAll);
        titleLists.add(strMine);
    }

    /**
     * 初使化ViewPager.
     */
    private void initViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter(
                getChildFragmentManager(), fragmentArrayList,
                titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // Indexed by tab position, so only indices 0 and 1 are valid here; a third tab would throw
        // ArrayIndexOutOfBoundsException below.
        final int[] eventNames = { R.string.SavourHomePage_allBtnClick, R.string.SavourHomePage_mineBtnClick };
        tabLayout
                .setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {

                    @Override
                    public void onTabItemClick(int index) {
                        UmengEventUtils.sendUmengClickEvent(eventNames[index]);

                        // A logged-out tap on the mine tab forces the pager back to page 0 and
                        // opens the login activity. Any other tap moves to the tapped page.
                        if(index == 1 && !UserInfoUtils.isUserAlreadyLogin(getFragContext())) {
                            viewPager.setCurrentItem(0);
                            Common.JumpActivity(getFragActivity(),
                                    MineLoginActivity.class);
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Applies the same login rule to swipes, so a logged-out user cannot rest
                        // on page 1 by dragging either.
                        if(position == 1 && !UserInfoUtils.isUserAlreadyLogin(getFragContext())) {
                            viewPager.setCurrentItem(0);
                            Common.JumpActivity(getFragActivity(),
                                    MineLoginActivity.class);
                        } else {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
    }

    private void addListener() {
        // The key must match the string passed to getExperienceList by the all pullable, or page 0
        // will never redraw after a load.
        model.addListener("EXPERIENCE_ALL_CHANGED",
                new EventListener() {
                    @Override
                    public void onEvent(Event event) {
                        fragmentArrayList.get(0).noticeAdapterDataChange();
                    }
                });

        // Paired with the key used by the mine pullable, this redraws page 1.
        model.addListener("EXPERIENCE_MINE_CHANGED",
                new EventListener() {
                    @Override
                    public void onEvent(Event event) {
                        fragmentArrayList.get(1).noticeAdapterDataChange();
                    }
                });
    }

    private UpDownPullable experAllUpDownPullable = new UpDownPullable() {

        @Override
        public void loadingData() {
            // Without a connection the page shows its error state and no request is made.
            if(NetUtils.isConnected(getFragContext())) {
                fragmentArrayList.get(0).showLoading();
                downPullRefresh();
            } else {
                fragmentArrayList.get(0).showError();
            }
        }

        @Override
        public void downPullRefresh() {
            // Requests a fresh first page with the default pager settings, tagged so page 0 is
            // notified.
            controller.getExperienceList(
                    PagerModel.getDefault(), "EXPERIENCE_ALL_CHANGED");
        }

        @Override
        public void upPullLoadMore() {
            // The offset is the count already held. For example, with 20 items loaded the next
            // request asks from start 20 with isLoadMore set.
            int hasCount = model.getAllGrouponInfoVoList().size();
            controller.getExperienceList(
                    PagerModel.getDefault().setStart(hasCount).setIsLoadMore(true),
                    "EXPERIENCE_ALL_CHANGED");
        }
    };

    /**
     * 我的体验团会自己记住加载数据的位置
     */
    private UpDownPullable experMineUpDownPullable = new UpDownPullable() {

        @Override
        public void loadingData() {
            // When logged out this does nothing at all, so the page shows neither loading nor
            // error state.
            if (isAlreadyLogin()) {
                if (NetUtils.isConnected(getFragContext())) {
                    fragmentArrayList.get(1).showLoading();
                    downPullRefresh();
                } else {
                    fragmentArrayList.get(1).showError();
                }

            }

        }

        @Override
        public void downPullRefresh() {
            // Refresh is silently skipped when logged out.
            if (isAlreadyLogin()) {
                controller.getExperienceList(
                        PagerModel.getDefault(), "EXPERIENCE_MINE_CHANGED");
            }
        }

        @Override
        public void upPullLoadMore() {
            if (isAlreadyLogin()) {
                // The offset comes from the mine list size, kept apart from the all list's count.
                int hasCount = model.getMineGrouponInfoVoList().size();
                controller.getExperienceList(
                        PagerModel.getDefault().setStart(hasCount).setIsLoadMore(true),
                        "EXPERIENCE_MINE_CHANGED");
            }
        }
    };

    /**
     * Logs the login state on each check, which runs before every mine-page load.
     */
    private boolean isAlreadyLogin() {
        boolean isLogin = UserInfoUtils.isUserAlreadyLogin(getFragContext());
        Logger.d("isLogin --->" + isLogin);
        return isLogin;
    }

    private GroupListAdapter.GroupListAdapterEvent groupListAdapterEvent = new GroupListAdapter.GroupListAdapterEvent() {
        @Override
        public void onItemClick(GrouponInfoVo itemData, int position) {
            Bundle bundle = new Bundle();
            // The whole item is passed as a Serializable under the key grouponInfo to the product
            // detail screen.
            bundle.putSerializable("grouponInfo", itemData);
            Common.JumpActivity(getActivity(), ExperienceProductDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(GrouponInfoVo itemData, int position) {

        }

        @Override
        public void btnWriteExperienceOnClick(GrouponInfoVo itemData) {
            // Only the item's product, plus the experience publish type, is handed to the publish
            // screen.
            ProductInfoVo productInfoVo = itemData.getProduct();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", PublishActivity.PublishType.PUBLISH_EXPERIENCE);
            bundle.putSerializable("productInfoVo", productInfoVo);
            Common.JumpActivity(getActivity(), PublishActivity.class, bundle);
        }

        @Override
        public void btnSearchLogisticsOnClick(GrouponInfoVo itemData) {
            int gid = itemData.getId();
            // An id of -1 skips navigation entirely; any other id is passed as gid to the
            // logistics screen.
            if (-1 != gid) {
                Bundle bundle = new Bundle();
                bundle.putInt("gid", gid);
                Common.JumpActivity(getActivity(), LogisticsDetailInfoActivity.class, bundle);
            }
        }
    };

}
