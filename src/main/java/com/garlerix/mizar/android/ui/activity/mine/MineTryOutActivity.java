/*
 * Shows a two-tab pager of groupon experience lists: one tab for all entries and one for the
 * user's own. Each page is a pull-to-refresh list fragment. Each page has an UpDownPullable
 * callback that checks connectivity and asks the shared ExperienceController for a fresh or
 * continued page, tagging the request with an event name. The ExperienceModel fires that name, and
 * the matching listener tells that page's adapter to redraw. Index 0 of fragmentArrayList and of
 * titleLists is the all page and index 1 the mine page, and the callbacks and listeners rely on
 * that order.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.activity.experience.ExperienceProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.experience.LogisticsDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.topic.PublishActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.adapter.experience.GroupListAdapter;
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
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineTryOutActivity extends BaseGarlerixActivity implements TitleBarAllClickEvent {

    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
    @ViewInject(R.id.tlExperienceTitle)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewPagerExperienceGroup)
    private ViewPager viewPager;
    @ResInject(id = R.string.str_experience_mission, type = ResType.String)
    private String strExperienceMission;
    @ResInject(id = R.string.str_mine, type = ResType.String)
    private String strMine;
    @ResInject(id = R.string.str_all, type = ResType.String)
	private String strAll;


    /**
     * Page fragments in tab order, filled by initViewPagerTitle; index 0 is the all list and index
     * 1 the mine list, matching the indices used by the pull callbacks, checkCanRequest and the
     * model listeners.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<UpDownPullableRecylerViewFragment>();
    /**
     * Tab captions, added in the same order as fragmentArrayList so each title lines up with its
     * page.
     */
    private List<String> titleLists = new ArrayList<String>();

    /**
     * One model holds both lists and dispatches both change events; the controller below is
     * constructed over this same instance.
     */
    private ExperienceModel model = new ExperienceModel();
    private ExperienceController controller = new ExperienceController(model);


    /**
     * Pull callbacks for the all page at index 0; every request is tagged EXPERIENCE_ALL_CHANGED
     * so the model's event reaches the listener that redraws that page.
     */
    private UpDownPullable experAllUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // The loading view is shown before the connectivity check in downPullRefresh, which
            // replaces it with the error view on this same page when offline.
            fragmentArrayList.get(0).showLoading();
            downPullRefresh();
            Logger.d("experAllUpDownPullable loadingData");
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest(0)) {
                // A refresh uses the default pager model, with no load-more flag or start offset
                // set here.
                controller.getExperienceList(PagerModel.getDefault(), "EXPERIENCE_ALL_CHANGED");
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest(0)) {
                // The next page starts after the items already held: with 20 entries in the all
                // list, the request asks from start 20.
                int hasCount = model.getAllGrouponInfoVoList().size();
                controller.getExperienceList(PagerModel.getDefault().setIsLoadMore(true).setStart(hasCount), "EXPERIENCE_ALL_CHANGED");
            }
        }
    };

    /**
     * Same flow as the all-page callbacks, but for index 1, the mine list, and the
     * EXPERIENCE_MINE_CHANGED event.
     */
    private UpDownPullable experMineUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            fragmentArrayList.get(1).showLoading();
            downPullRefresh();
        }

        @Override
        public void downPullRefresh() {
            if (checkCanRequest(1)) {
                controller.getExperienceList(PagerModel.getDefault(), "EXPERIENCE_MINE_CHANGED");
            }
        }

        @Override
        public void upPullLoadMore() {
            if (checkCanRequest(1)) {
                int hasCount = model.getMineGrouponInfoVoList().size();
                controller.getExperienceList(PagerModel.getDefault().setIsLoadMore(true).setStart(hasCount), "EXPERIENCE_MINE_CHANGED");
            }
        }
    };

    /**
     * One handler is shared by both adapters, so taps behave the same on either tab.
     */
    private GroupListAdapter.GroupListAdapterEvent groupListAdapterEvent = new GroupListAdapter.GroupListAdapterEvent() {
        @Override
        public void onItemClick(GrouponInfoVo itemData, int position) {
            Bundle bundle = new Bundle();
            // The whole item is passed under the key grouponInfo, so GrouponInfoVo must stay
            // Serializable for the detail screen to receive it.
            bundle.putSerializable("grouponInfo", itemData);
            Common.JumpActivity(activity, ExperienceProductDetailActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(GrouponInfoVo itemData, int position) {

        }

        @Override
        public void btnWriteExperienceOnClick(GrouponInfoVo itemData) {
            ProductInfoVo productInfoVo = itemData.getProduct();
            Bundle bundle = new Bundle();
            bundle.putSerializable("productInfoVo", productInfoVo);
            // The publish screen is opened in experience mode and receives the item's product
            // rather than the groupon itself.
            bundle.putSerializable("type", PublishActivity.PublishType.PUBLISH_EXPERIENCE);
            Common.JumpActivity(activity, PublishActivity.class, bundle);
        }

        @Override
        public void btnSearchLogisticsOnClick(GrouponInfoVo itemData) {
            int gid = itemData.getId();
            // When the id is -1 the tap does nothing; otherwise the id goes to the logistics
            // screen under the key gid.
            if (-1 != gid) {
                Bundle bundle = new Bundle();
                bundle.putInt("gid", gid);
                Common.JumpActivity(activity, LogisticsDetailInfoActivity.class, bundle);
            }
        }
    };


    @Override
    protected void initView() {
        // The layout must be set before ViewUtils.inject, which looks up the annotated views by id
        // in it and fills the injected strings.
        setContentView(R.layout.fragment_experience_view);
        ViewUtils.inject(this);

        titleBar.setTitleName(strExperienceMission);
        titleBar.setTitleBarClickEvent(this);


        // Fragments and titles are built before the pager adapter, which is given both lists when
        // it is created.
        initViewPagerTitle();
        initViewPager();

        addListener();

    }

    @Override
    protected void initData() throws IOException {

    }


    private void initViewPagerTitle() {
        // Divider height is scaled from a template value of 20 to the current screen, and this one
        // settings object is shared by both lists.
        int dividerPx = ParamsTransUtils.templateTransHeightCurrent(context, 20);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.background_color);

        // This page, added first and so at index 0, lists model.getAllGrouponInfoVoList() and is
        // driven by experAllUpDownPullable.
        UpDownPullableRecylerViewFragment experMineFragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(
                        new GroupListAdapter(activity, model.getAllGrouponInfoVoList(), groupListAdapterEvent))
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setUpDownPullable(experAllUpDownPullable)
                .build();
        fragmentArrayList.add(experMineFragment);

        // The second page, index 1, lists model.getMineGrouponInfoVoList() and is driven by
        // experMineUpDownPullable.
        UpDownPullableRecylerViewFragment experAllFragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ALL_PULL)
                .setRecyclerViewAdapter(
                        new GroupListAdapter(activity, model.getMineGrouponInfoVoList(), groupListAdapterEvent))
                .setDividerItemDecorationSettings(itemDecorationSettings)
                .setUpDownPullable(experMineUpDownPullable)
                .build();
        fragmentArrayList.add(experAllFragment);

        // Titles follow fragment order: the all caption first, then the mine caption.
        titleLists.add(strAll);
        titleLists.add(strMine);
    }

    private void initViewPager() {
        FragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter
                (getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The screen opens on index 1, the mine page.
        viewPager.setCurrentItem(1);

        // Both tab clicks and page-selected reports move the pager to the reported position.
        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {
            @Override
            public void onTabItemClick(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

    }

    private void addListener() {
        // Each change event only asks the matching page's adapter to redraw; the indices 0 and 1
        // here must match the fragment order built above.
        model.addListener("EXPERIENCE_ALL_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                fragmentArrayList.get(0).noticeAdapterDataChange();
            }
        });

        model.addListener("EXPERIENCE_MINE_CHANGED", new EventListener() {
            @Override
            public void onEvent(Event event) {
                fragmentArrayList.get(1).noticeAdapterDataChange();
            }
        });

    }


    /**
     * 检测是否可以请求网络
     *
     * @return true，表示可以请求，false表示不可以请求
     */
    private boolean checkCanRequest(int position) {
        // With no connection, the error is shown on the given page, the one that asked to load.
        boolean isOk = true;
        // When offline, the caller skips its controller call, so no request is sent.
        if (!NetUtils.isConnected(context)) {
            Logger.d("position = " + position);
            fragmentArrayList.get(position).showError();
            isOk = false;
        }
        return isOk;
    }

    /**
     * The right-button and title taps do nothing on this screen; only back acts, by closing it.
     */
    @Override
    public void rightOnclick() {

    }

    public void titleOnclick() {

    }

    @Override
    public void backOnclick() {
        finish();
    }


}
