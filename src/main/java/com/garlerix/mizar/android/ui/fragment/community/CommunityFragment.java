/*
 * Shows two pages in a ViewPager: the followed-topics page at index 0 and the discovery page at
 * index 1, each built by its builder, under a title bar with two tab buttons whose underline views
 * mark the selected page. Tab clicks and page swipes both end in onCareTab or onFindTab, which
 * keep the underline and the pager in step. The followed page requires a login; without one the
 * pager is kept on the discovery page and the login screen is opened. The fragment starts on the
 * discovery page.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.search.SearchActivity;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UserInfoUtils;

public class CommunityFragment extends BaseFragment {
    @ViewInject(R.id.vpMain)
    private ViewPager viewPager;
    @ViewInject(R.id.viewLine0)
    private View viewLine0;
    @ViewInject(R.id.viewLine1)
    private View viewLine1;

    @ViewInject(R.id.rlTitleBar)
    private View rlTitleBar;
    @ViewInject(R.id.ivSearch)
    private View ivSearch;

    private CommunityPagerAdapter adapter;
    private String[] title = {"关注", "发现"};
    private Fragment[] pagers;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_community, null);
        ViewUtils.inject(this, rootView);
        // Sets the title bar height to 100 and the search icon height to 40 in the template units
        // that LayoutParamsUtils works with.
        LayoutParamsUtils.genTemplateLayoutParams(getContext(), rlTitleBar, new ViewParamsModel()
                .setHeightPx(100));
        LayoutParamsUtils.genTemplateLayoutParams(getContext(), ivSearch, new ViewParamsModel()
                .setHeightPx(40));
        // Pages must exist before initViewPager, because the adapter reads this array; their order
        // matches the title array and the index checks in onPageSelected.
        pagers = new Fragment[]{new CareFragmentBuilder(getContext()).getResult(),new FindFragmentBuilder(getContext()).getResult()};

        initViewPager();

        // The handlers ignore their view argument, so null is passed when they are called from
        // code.
        onFindTab(null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        adapter = new CommunityPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Swiping to page 0 while logged out makes onCareTab move the pager back to
                    // page 1 and open the login screen.
                    onCareTab(null);
                } else {
                    onFindTab(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built instance for a position each time it is asked.
            return pagers[position];
        }

        @Override
        public int getCount() {
            return pagers.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView has run; after that, the visible page's fragment gets
        // onResume forwarded directly.
        if (adapter != null) {
            adapter.getItem(viewPager.getCurrentItem()).onResume();
        }
    }

    /**
     * 点击搜索按钮
     * @param v
     */
    @OnClick(R.id.ivSearch)
    public void onClickSearch(View v){
        Intent intent = new Intent(getContext(),SearchActivity.class);
        startActivity(intent);
    }


    /**
     * 点击关注页面的按钮
     * @param v
     */
    @OnClick(R.id.btnCare)
    public void onCareTab(View v) {
        if (!UserInfoUtils.isUserAlreadyLogin(getContext())) {
            // If the pager was on page 0, this change fires onPageSelected(1), which runs
            // onFindTab and moves the underline.
            viewPager.setCurrentItem(1);//跳转到发现页面
            //跳到登录界面
            Intent intent = new Intent(getContext(), MineLoginActivity.class);
            startActivity(intent);
        }else {
            // When the page actually changes, onPageSelected(0) calls this method again; that
            // second call does not change the page, so no further event fires and the recursion
            // stops. The underline is set here for the case where page 0 was already showing and
            // no event fires.
            viewPager.setCurrentItem(0);
            viewLine0.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 点击发现页面的按钮
     * @param v
     */
    @OnClick(R.id.btnFind)
    public void onFindTab(View v) {
        viewLine0.setVisibility(View.INVISIBLE);
        viewLine1.setVisibility(View.VISIBLE);
        // The underline is updated before the page change, so it is correct even when the pager is
        // already on page 1 and no page-selected event fires.
        viewPager.setCurrentItem(1);
    }
}
