/*
 * Message centre with three pages, replies to me, new fans and system notices, shown in a
 * ViewPager with a TabLayout. initView injects views and strings and reads the starting page from
 * the intent. It then builds one fragment per page with its builder, adds the titles in the same
 * order, and attaches the pager and tabs. Tapping a tab sends an analytics event for that index
 * and switches page. The hardware back key and the title bar back button both close the screen
 * through backOnclick.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.BaseGarlerixActivity;
import com.garlerix.mizar.android.ui.adapter.GarlerixFragmentPagerAdapter;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.mine.MessageNewFansBuilder;
import com.garlerix.mizar.android.ui.fragment.mine.MessageReplyMeBuilder;
import com.garlerix.mizar.android.ui.fragment.mine.MessageSysNoticeBuilder;
import com.garlerix.mizar.android.ui.view.widget.TabLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息入口Activity
 *
 */
public class MineMessageActivity extends BaseGarlerixActivity implements
        TitleBarBackClickEvent {

    /**
     * Injected title bar text, set in initView once injection has run.
     */
    @ResInject(id = R.string.message, type = ResType.String)
    private String message;

    /**
     * 要显示的页 0：回复我；1：新粉丝；2：系统消息
     */
    private int pagerItemPositon;
    @ResInject(id = R.string.str_reply_mine, type = ResType.String)
    private String replyMineString;
    @ResInject(id = R.string.str_new_fans, type = ResType.String)
    private String newFansString;
    @ResInject(id = R.string.str_system_notice, type = ResType.String)
    private String systemNoticeString;
    /**
     * 友盟统计事件
     */
    private int[] eventNames;
    @ViewInject(R.id.titleBar)
    private TitleBar titleBar;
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

    private List<UpDownPullableRecylerViewFragment> fragmentArrayList = new ArrayList<UpDownPullableRecylerViewFragment>();

    private List<String> titleLists = new ArrayList<String>();

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_experience_view);
        // 加上注入才能让 ViewUtils 注入View
        ViewUtils.inject(this);
        titleBar.setTitleBarClickEvent(this);
        titleBar.setTitleName(message);
        // Must run before initViewPager, which opens on pagerItemPositon. A missing extra gives
        // page 0, and ViewPager clamps a value beyond the last page to that page.
        getItemPosition();
        initViewPagerTitle();
        initViewPager();
    }

    @Override
    protected void initData() {
    }

    private void getItemPosition() {
        Intent intent = getIntent();
        if (intent != null) {
            // 获取要显示的页面
            pagerItemPositon = intent.getIntExtra("pagerItemPositon", 0);
        }
    }

    /**
     * 初始化ViewPage标题
     */
    private void initViewPagerTitle() {
        // The order here fixes each page's index: 0 replies, 1 new fans, 2 system notices, which
        // matches pagerItemPositon and the titles below.
        fragmentArrayList.add(new MessageReplyMeBuilder(activity).getResult());
        fragmentArrayList.add(new MessageNewFansBuilder(activity).getResult());
        // Unlike the other two builders, the system notice builder also receives this activity's
        // toString() value.
        fragmentArrayList.add(new MessageSysNoticeBuilder(activity, toString()).getResult());
        titleLists.add(replyMineString);
        titleLists.add(newFansString);
        titleLists.add(systemNoticeString);

        // Indexed by tab index in the same three-page order; onTabItemClick sends the entry for
        // the tapped tab.
        eventNames = new int[]{R.string.MineMessage_replyBtn,
                R.string.MineMessage_fansBtn, R.string.MineMessage_systemBtn};
    }

    private void initViewPager() {
        FragmentPagerAdapter adapter = new GarlerixFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentArrayList, titleLists);
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page created while any other page is
        // shown.
        viewPager.setOffscreenPageLimit(3);// 预加载其余页面
        viewPager.setCurrentItem(pagerItemPositon);
        tabLayout.setViewPager(viewPager);

        tabLayout
                .setTabLayoutViewPagerEventListener(new TabLayoutViewPagerEventListener() {

                    @Override
                    public void onTabItemClick(int index) {
                        UmengEventUtils.sendUmengClickEvent(eventNames[index]);
                        viewPager.setCurrentItem(index);
                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        viewPager.setCurrentItem(arg0);
                    }
                });
    }

    /**
     * Returns true for back, other keys go to the default handling. Back closes the screen
     * through backOnclick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent through backOnclick, so it closes the screen the same way
        // as the title bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("down key back!");
            backOnclick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backOnclick() {
        finish();
    }

}
