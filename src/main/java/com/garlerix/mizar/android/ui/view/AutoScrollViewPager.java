/*
 * Turns pages on a Handler bound to the main looper. startAutoScroll sets isAutoScroll and posts
 * scrollRunnable, which moves one page and posts itself again, so the chain runs until the flag is
 * cleared. sendScrollMessage removes any pending post before posting, so at most one post is
 * queued. A touch that lands while scrolling is on stops it, and lifting or cancelling that touch
 * starts it again. Detaching from the window removes the pending post but keeps the flag, and
 * attaching posts again if the flag is still set.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager: after startAutoScroll it turns to the next page every `interval` ms and
 * wraps from the last page to the first. A touch pauses the turning until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    /**
     * True only from a down that stopped running auto-scroll until the matching up or cancel, so
     * lifting a finger never starts auto-scroll that was off when the touch began.
     */
    private boolean isStopByTouch = false;
    /**
     * Bound to the main looper, so scrollOnce and its setCurrentItem calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposting after every turn keeps the cycle going. sendScrollMessage posts only while
            // isAutoScroll is true, so stopAutoScroll ends the chain.
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动翻页
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        // Calling this twice still leaves one pending post, because sendScrollMessage removes the
        // old one first.
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * @param interval 翻页间隔 (ms)
     */
    public void setInterval(long interval) {
        // The new interval applies from the next post; a post already queued keeps its old delay.
        this.interval = interval;
    }

    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeCallbacks(scrollRunnable);
        if (isAutoScroll) {
            handler.postDelayed(scrollRunnable, delayTimeInMills);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int totalCount;
        // With no adapter or at most one page there is nothing to turn to. run() still reposts, so
        // turning begins once more pages exist.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        // This wraps without animation. For example, with 4 pages and the current page 3, nextItem
        // is 4, which is >= 4, so the pager jumps straight to page 0.
        if (nextItem >= totalCount) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
        // The event is always passed on, so the finger can still page the pager while auto-scroll
        // is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is removed; isAutoScroll stays set so onAttachedToWindow can
        // resume.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }
}
