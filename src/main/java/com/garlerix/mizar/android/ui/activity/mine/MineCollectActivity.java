/*
 * Shows the user's collections as a two-tab pager. One tab's list fragment comes from
 * MineCollectEperienctBuilder and the other's from MineCollectProductBuilder, and their titles
 * come from the two bound strings. initView binds the views, then initViewPagerTitle fills the
 * fragment and title lists in matching order, then initViewPager hands both lists to the adapter
 * and links the tab strip to the pager. A tab tap and a page swipe both select the page and call
 * checkDataEmpty on its fragment.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.mine.MineCollectEperienctBuilder;
import com.garlerix.mizar.android.ui.fragment.mine.MineCollectProductBuilder;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏 界面逻辑处理
 */
public class MineCollectActivity extends BaseActivity implements TitleBarBackClickEvent {
    @Bind(R.id.viewPagerExperienceGroup)
    ViewPager viewPager;
    @Bind(R.id.tlExperienceTitle)
    TabLayout tabLayout;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    
    @BindString(R.string.str_experience)
    String strExperienceValue;
    @BindString(R.string.str_procuct)
    String strProcuct;

    /**
     * Parallel lists: index 0 in both is the first tab and index 1 the second, so entries must be
     * added in the same order.
     */
    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<>();
    private List<String> titleLists = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_experience_view);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        // 设置返回监听
        titleBar.setTitleBarClickEvent(this);
        // Must come before initViewPager, because the adapter is built from these two lists.
        initViewPagerTitle();
        initViewPager();
    }

    /**
     * Nothing loads here. Each tab's fragment is left to handle its own data.
     */
    @Override
    protected void initData(boolean isRestored) {

    }
    
    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    /**
     * 初始化Fragment标题
     */
    private void initViewPagerTitle() {
        // Both tab fragments get this activity's receiver id.
        String idCard = getReceiverIDCard();
        fragmentArrayList.add(new MineCollectEperienctBuilder(MineCollectActivity.this, idCard).getResult());
        fragmentArrayList.add(new MineCollectProductBuilder(MineCollectActivity.this, idCard).getResult());
        
        titleLists.add(strExperienceValue);
        titleLists.add(strProcuct);
    }

    /**
     * 初始化collectViewPager
     */
    private void initViewPager() {
        GarlerixFragmentPagerAdapter fragmentPagerAdapter = new GarlerixFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        // The pager already has its adapter and page 0 set before the tab strip is attached to it.
        tabLayout.setViewPager(viewPager);
        tabLayout.setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {

            @Override
            public void onTabItemClick(int position) {
                // position indexes fragmentArrayList directly, so it must be 0 or 1 to match the
                // two tabs added in initViewPagerTitle.
                viewPager.setCurrentItem(position);
                fragmentArrayList.get(position).checkDataEmpty();
            }
            @Override
            public void onPageSelected(int position) {
                // Does the same work as a tab tap, so a swipe also runs checkDataEmpty on the
                // newly shown fragment.
                viewPager.setCurrentItem(position);
                fragmentArrayList.get(position).checkDataEmpty();
            }
        });
    }
    
    @Override
    public void backOnclick() {
        // Shared by the title bar back button and the hardware back key through onKeyDownBack.
        finish();
    }
}
