/*
 * Shows the first-launch guide as three full-screen pages in a ViewPager. Each of the first two
 * images advances the pager when tapped, and the third opens the main screen. A page-change
 * listener tracks the current page. Every touch also passes through a gesture detector, so a long
 * enough leftward fling on the last page leaves for the main screen too. Leaving always goes
 * through Common.JumpActivity with MainActivity.
 */
package com.garlerix.mizar.android.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.ViewPagerAdapter;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class BootGuideActivity extends BaseActivity {
    private ViewPager guideViewPage; //引导页的ViewPage

    private GestureDetector gestureDetector; // Declare Gesture Detection
    /**
     * Updated only by MyOnPageChangeListener; onFling acts only when it equals 2, the last page.
     */
    private int intCurrentItem = 0; // Variable to hold the current item in the pager adapter
    /**
     * Minimum horizontal fling distance. On a 1080-pixel-wide screen it is 360.
     */
    private int intFlaggingWidth; // Variable to hold the width of 1/3 of the screen

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide_view);
        // Swipe-back is disabled here because a horizontal drag must move between guide pages.
        setSwipeBackEnable(false);//引导页面不能滑动返回
        Context context = getContext();
        gestureDetector = new GestureDetector(context, new GuideViewTouch());

        //获取分辨率宽度的1/3，以此长度来定位滑屏
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        intFlaggingWidth = dm.widthPixels / 3;

        guideViewPage = (ViewPager) findViewById(R.id.guideViewPager);
        //创建数据源
        ArrayList<ImageView> views = new ArrayList<>();// 图片的集合  children
        List<Integer> ivResIDs = new ArrayList<>();// 图片资源ID ...
        //初始化Layout ;Params
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        //初始化view
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            views.add(imageView);
            switch (i) {
                case 0:
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideViewPage.setCurrentItem(1, true);
                        }
                    });
                    break;
                case 1:
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideViewPage.setCurrentItem(2, true);
                        }
                    });
                    break;
                case 2:
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goMainActivity();
                        }
                    });
                    break;

            }

        }

        ivResIDs.add(R.drawable.ic_guide_first);
        ivResIDs.add(R.drawable.ic_guide_second);
        ivResIDs.add(R.drawable.ic_guide_thrid);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, views, ivResIDs);
        guideViewPage.setAdapter(viewPagerAdapter);
        guideViewPage.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void initData(boolean isRestored) {

    }

    @Override
    public boolean onKeyDownBack() {
        Common.JumpActivity(getActivity(), MainActivity.class, true);
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // When the detector handles the event, for example a qualifying fling, the event is turned
        // into a cancel. The pager and other children then drop the gesture instead of acting on
        // it.
        if (gestureDetector.onTouchEvent(event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        GuideViewTouch() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Check if this is the last item and the user performed a swipe in the left direction
            // if Swipe to Left && current item is last item  && greater than 1/3 of screen. then go main activity
            boolean result = false;
            // A fling passes when the user is on the last page, the movement is more horizontal
            // than vertical, and the horizontal distance in either direction is at least a third
            // of the screen width.
            if ((intCurrentItem == 2) &&
                    (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) &&
                    (((e1.getX() - e2.getX() <= -intFlaggingWidth) || (e1.getX() - e2.getX() >= intFlaggingWidth)))) {
                // Only a leftward fling leaves. With 360 as the threshold, a drag from x=900 to
                // x=400 gives 500 and opens the main screen, while the reverse drag gives -500 and
                // returns false.
                if (e1.getX() - e2.getX() >= intFlaggingWidth) {
                    goMainActivity();
                    return true;
                }
            }
            return result;
        }
    }

    private void goMainActivity() {
        Common.JumpActivity(getActivity(), MainActivity.class, true);
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public MyOnPageChangeListener() {
        }

        public void onPageSelected(int position) {
            // Only the selected position is tracked; the scroll callbacks stay empty.
            intCurrentItem = position;
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }
}
