/*
 * Home screen with four tabs driven by a RadioGroup. Checking a button maps its id to a tab index
 * through TAB_IDS, and showTab hides the visible fragment and shows or creates the chosen one.
 * Each fragment is kept in the array and in the fragment manager once made, so tabs keep their
 * state. The start tab comes from the FRAGMENT_TYPE extra, and a later intent carrying that extra
 * switches tabs. checkPopActivity shows an image dialog only for the tab that is currently
 * visible.
 */
package com.garlerix.mizar.android.ui.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.fragment.community.MainFragment;
import com.garlerix.mizar.android.ui.fragment.mine.MineFragment;
import com.garlerix.mizar.android.ui.fragment.product.ProductLibraryMainFragment;
import com.garlerix.mizar.android.ui.fragment.session.SessionsActivitysFragment;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.logic.apiutils.CouponApiUtils;
import com.garlerix.mizar.utils.tools.ImageUtils;

/**
 * 首页：0 首页，1 商品库，2 值得买，3 我
 */
public class MainActivity extends BaseActivity {

    public static final String FRAGMENT_TYPE = "FragmentType";
    /**
     * The array index is the tab position used by FRAGMENT_TYPE, showTab and newTab, so the order
     * of ids must match the order of cases in newTab.
     */
    private static final int[] TAB_IDS = {R.id.rbTabIndex, R.id.rbTabProduct, R.id.rbTabSession, R.id.rbTabMine};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup rgTabs;
    /**
     * Stays -1 until the first tab is shown, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        rgTabs = (RadioGroup) findViewById(R.id.rgTabs);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) showTab(i);
                }
            }
        });
    }

    @Override
    protected void initData(boolean isRestored) {
        // The extra must be 0 to 3; without it, tab 0 is shown. Checking a button fires the
        // listener above, which calls showTab.
        rgTabs.check(TAB_IDS[getIntent().getIntExtra(FRAGMENT_TYPE, 0)]);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra keeps the current tab.
        if (intent.hasExtra(FRAGMENT_TYPE)) rgTabs.check(TAB_IDS[intent.getIntExtra(FRAGMENT_TYPE, 0)]);
    }

    private void showTab(int position) {
        // Checking the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (position == currentTab) return;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) transaction.hide(fragments[currentTab]);
        // After the activity is recreated, the array is empty but the manager may still hold
        // fragments tagged with their position. They are looked up by tag before a new one is
        // made, so a second copy is not added.
        if (fragments[position] == null) fragments[position] = manager.findFragmentByTag(String.valueOf(position));
        if (fragments[position] == null) {
            fragments[position] = newTab(position);
            // The tag is the position as text, for example "2" for the third tab, which is what
            // the lookup above searches for.
            transaction.add(R.id.flMainContent, fragments[position], String.valueOf(position));
        } else {
            transaction.show(fragments[position]);
        }
        // commitAllowingStateLoss lets a switch happen even after the state has been saved, at the
        // cost that the switch may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 1:
                return new ProductLibraryMainFragment();
            case 2:
                return new SessionsActivitysFragment();
            case 3:
                return new MineFragment();
            default:
                return new MainFragment();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 显示该位置的弹窗活动，每个活动只显示一次；只显示当前所在tab的
     */
    public void checkPopActivity(int position) {
        // A call for a tab that is not visible is dropped.
        if (position != currentTab) return;
        String url = CouponApiUtils.getPopActivitysUrl(position);
        // An empty URL means there is nothing to show. The isFinishing check avoids showing a
        // dialog over a closing activity.
        if (TextUtils.isEmpty(url) || isFinishing()) return;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pop_activity);
        XbImageView ivPopActivity = (XbImageView) dialog.findViewById(R.id.ivPopActivity);
        ImageUtils.loadImage(ivPopActivity, url);
        ivPopActivity.setTag(url);
        ivPopActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image only closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDownBack() {
        return false;
    }
}
