/*
 * Runs a page carousel. init puts a ViewPager over the whole layout and, on top of it, a
 * horizontal row of indicator ImageViews with a bottom-centre anchor. initPageDatas installs the
 * inner adapter, which builds pages from the shared datas list. setPageIndicator makes one point
 * per item, and the pager's page-selected callback recolours the points through selectPoint.
 * Automatic turning is a Runnable on a main-looper Handler that posts itself again while turning
 * is true; touch, detach and attach pause, cancel or resume it. Indicator ids can be set before
 * the data, because initPageDatas and notifyDataSetChanged apply the stored ids again.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlerix.mizar.android.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.garlerix.mizar.android.ui.view.convenientbanner.holder.Holder;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮播图: one page per item of the data list (each page view made by a Holder from the creator),
 * a row of indicator points over the bottom edge, and optional automatic turning that wraps from
 * the last page to the first. A tap on a page reports its item.
 *
 * @param <T> page data
 */
public class ConvenientBanner<T extends Serializable> extends RelativeLayout {

    /**
     * Sets where the point row sits across the width; setPageIndicatorAlign turns each value into
     * exactly one RelativeLayout rule.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private ViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    /**
     * Holds one point per page, and the list index equals the page position; selectPoint depends
     * on that match.
     */
    private final ArrayList<ImageView> pointViews = new ArrayList<>();

    /**
     * instantiateItem asks this for a new Holder for every page, so it must be set through
     * initPageDatas before the pager builds pages.
     */
    private CBViewHolderCreator holderCreator;
    /**
     * Null until initPageDatas; getCount treats null as zero pages, so the adapter and the
     * indicator both stay empty.
     */
    private Listable<T> datas;
    private BaseAdapterEvent<T> adapterEvent;
    private BannerPageAdapter pageAdapter;
    /**
     * Two drawable ids: index 0 for a normal point and index 1 for the selected one. While null,
     * no points are drawn and selectPoint does nothing.
     */
    private int[] pageIndicatorIds;

    /**
     * The delay in milliseconds between turns. It is reused when a touch is released and when the
     * view is attached again.
     */
    private long autoTurningTime;
    /**
     * True while the self-posting task should keep going. canTurn is set by startTurning, and
     * touch handling pauses or resumes only when canTurn is true.
     */
    private boolean turning;
    private boolean canTurn = false;
    /**
     * Uses the main looper, so the task changes the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run moves one page forward and posts itself again. The chain ends when turning is false
     * or when the callbacks are removed.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && turning) {
                int count = getCount();
                if (count > 1) {
                    int next = viewPager.getCurrentItem() + 1;
                    // Example with count 3: from page 2, next is 3, which is at least count, so
                    // the pager jumps to 0 without smooth scrolling. From page 0, next is 1 and
                    // the pager scrolls smoothly.
                    viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
                }
                // The task is posted again even when count is 1 or less, so turning starts on its
                // own once more items arrive.
                handler.postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        loPageTurningPoint.setGravity(Gravity.CENTER_VERTICAL);
        // A margin of 10dp converted to pixels; it is applied on all four sides of the point row.
        int margin = dp(10);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.setMargins(margin, margin, margin, margin);
        addView(loPageTurningPoint, pointParams);

        // Keeps the points in step with swipes, automatic turns and setCurrentItem calls alike.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result: at density 1.5,
     * dp(10) is 15 and dp(4) is 6.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The adapter and the indicator share this count, so the number of pages and the number of
     * points always agree.
     */
    private int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 设置页面数据. The list is read again on notifyDataSetChanged, so it can be refilled in place.
     */
    public ConvenientBanner<T> initPageDatas(CBViewHolderCreator holderCreator, Listable<T> datas, BaseAdapterEvent<T> adapterEvent) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        this.adapterEvent = adapterEvent;
        // Every call creates a new adapter, so pages made for earlier data are not reused.
        pageAdapter = new BannerPageAdapter();
        viewPager.setAdapter(pageAdapter);
        // Indicator ids set before the data are applied here, now that the item count is known.
        if (pageIndicatorIds != null) {
            setPageIndicator(pageIndicatorIds);
        }
        return this;
    }

    /**
     * 数据改变后刷新页面与指示点
     */
    public void notifyDataSetChanged() {
        if (pageAdapter != null) {
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
            // current list contents.
            pageAdapter.notifyDataSetChanged();
        }
        if (pageIndicatorIds != null) {
            // Rebuilds the points because the item count may have changed.
            setPageIndicator(pageIndicatorIds);
        }
    }

    /**
     * @param pageIndicatorIds {point drawable, selected point drawable}
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        this.pageIndicatorIds = pageIndicatorIds;
        loPageTurningPoint.removeAllViews();
        // Cleared together with the row, so pointViews never holds points that are no longer
        // shown.
        pointViews.clear();
        int count = getCount();
        // 只有一页时不显示指示点
        if (count <= 1) {
            return this;
        }
        int pointMargin = dp(4);
        for (int i = 0; i < count; i++) {
            ImageView pointView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pointMargin, 0, pointMargin, 0);
            pointView.setLayoutParams(params);
            pointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        // Marks the page currently showing; it is reached only when there are at least two points.
        selectPoint(viewPager.getCurrentItem());
        return this;
    }

    private void selectPoint(int position) {
        if (pageIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < pointViews.size(); i++) {
            // Example with 3 points and position 1: points 0 and 2 get ids[0] and point 1 gets
            // ids[1]. A position past the end leaves every point normal.
            pointViews.get(i).setImageResource(i == position ? pageIndicatorIds[1] : pageIndicatorIds[0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // Every addRule with 0 removes that rule, so only the chosen horizontal rule stays and the
        // bottom rule from init is untouched.
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔 (ms)
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Stops the old chain first so that only one chain of the task is ever pending.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn happens after one full interval, not at once.
        handler.postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        // autoTurningTime and canTurn are kept, so releasing a touch can resume turning.
        turning = false;
        handler.removeCallbacks(adSwitchTask);
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * A touch pauses the turning until the finger is lifted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action drops the pointer index; a second finger (ACTION_POINTER_DOWN) is not
        // treated as a new press.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                // Resumes with the saved interval, so a full delay passes after release before the
                // next turn.
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        }
        // The event is always passed on, so the ViewPager can still swipe and pages still receive
        // clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending turns while the view is off-window; turning stays true so
        // onAttachedToWindow can resume.
        handler.removeCallbacks(adSwitchTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removes pending posts before posting again, so reattaching never starts a second
            // chain.
            handler.removeCallbacks(adSwitchTask);
            handler.postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ConvenientBanner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so the two are
            // compared by identity.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Makes a new holder for each page; the cast is unchecked because the creator is not
            // typed by T.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            // The item and its position are captured at creation. Changed data makes every page
            // rebuild, which refreshes the captured values.
            final T data = datas.get(position);
            holder.UpdateUI(container.getContext(), position, data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterEvent != null) {
                        adapterEvent.onItemClick(data, position);
                    }
                }
            });
            // The page must be added to the container here; destroyItem removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据变化后重建全部页面
            return POSITION_NONE;
        }
    }
}
