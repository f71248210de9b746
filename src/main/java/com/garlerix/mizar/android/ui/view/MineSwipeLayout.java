/*
 * Extends SwipeLayout to decide, event by event, whether to intercept touches. The decision
 * depends on the vertical direction of the current gesture and on whether the list inside is at
 * its top. An inner gesture listener classifies each scroll or fling and writes shared flags:
 * slideStatus, swipeLayoutOpt and invalidOpt. onInterceptTouchEvent feeds each event to the
 * detector first and then reads those flags. The owner must keep setIsTop current as the list
 * scrolls.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.daimajia.swipe.SwipeLayout;
import com.garlerix.mizar.utils.Logger;

public class MineSwipeLayout extends SwipeLayout {
    /**
     * Receives every intercepted event, and its SwipeDetector writes the direction flags before
     * onInterceptTouchEvent reads them.
     */
    private GestureDetector gestureDetector;
    //是否RecycleView在Top
    private boolean isRecycleViewTop = true;//默认是true
    //是否响应滑动事件
    private boolean swipeLayoutOpt = true;
    //是否是无效手势
    private boolean invalidOpt = false;


    public MineSwipeLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new SwipeDetector());
    }

    public MineSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeDetector());
    }

    public MineSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new SwipeDetector());
    }
    /**
     * Last vertical direction the detector reported; it starts as a downward fling, so an event
     * before any scroll is forwarded only when the list is at its top.
     */
    private SLIDE_STATUS slideStatus = SLIDE_STATUS.ON_FLING_DOWN;
    /**
     * Downward gestures reach onTouchEvent only while this is true.
     */
    public void setIsTop(boolean isTop) {
        this.isRecycleViewTop = isTop;
    }

    /**
     * Checks the detector result, then the one-shot invalid flag, then the direction, in that
     * priority.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.d("onInterceptTouchEvent");
        Logger.d("SwipeLayout.Status.Close == getOpenStatus() = " + (SwipeLayout.Status.Close == getOpenStatus()));
        Logger.d("SwipeLayout.Status.Open == getOpenStatus() = " + (SwipeLayout.Status.Open == getOpenStatus()));
        Logger.d("SwipeLayout.Status.Middle == getOpenStatus() = " + (SwipeLayout.Status.Middle == getOpenStatus()));

        boolean result = true;
        // Runs first so onScroll or onFling can update the flags for this same event.
        if (gestureDetector.onTouchEvent(event)) {
            result = true;
        } else if (invalidOpt) {
            // A mostly horizontal scroll or fling set this; the event is intercepted once and the
            // flag cleared, so later events are judged afresh.
            result = true;
            Logger.d("slide invalidOpt ");
            invalidOpt = false;
        } else if (swipeLayoutOpt) {
            Logger.d("isRecycleViewTop  = " + isRecycleViewTop);
            Logger.d("slideStatus  = " + slideStatus);
            // Example: a finger moving from y 300 to y 500 gives a negative distanceY, so
            // ON_SCROLL_DOWN, and the event goes to onTouchEvent only if the list is at its top.
            if (slideStatus == SLIDE_STATUS.ON_SCROLL_DOWN || slideStatus == SLIDE_STATUS.ON_FLING_DOWN) {//向下滑
                if (isRecycleViewTop) { //列表在顶部
                    onTouchEvent(event);
                }
            } else if (slideStatus == SLIDE_STATUS.ON_SCROLL_UP || slideStatus == SLIDE_STATUS.ON_FLING_UP) { //向上滑
                onTouchEvent(event);
            }
            // Whatever was forwarded above, the returned answer comes from SwipeLayout's own
            // intercept logic.
            result = super.onInterceptTouchEvent(event);
        } else {
            // Reached after an upward gesture while closed or a downward one while the list is not
            // at top; interception is declined once and the flag re-armed.
            swipeLayoutOpt = true;
            result = false;
        }
        return result;
    }

    class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Copy of isRecycleViewTop taken when a finger goes down or a tap ends; in this class it
         * is only logged.
         */
        boolean downRVInTop = true;

        SwipeDetector() {
            Logger.d("SwipeDetector");
        }

        @Override
        public boolean onDown(MotionEvent e) {
            downRVInTop = isRecycleViewTop;
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.d("onSingleTapUp  downRVInTop = " + downRVInTop);
            downRVInTop = isRecycleViewTop;
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Logger.d("onSingleTapConfirmed  downRVInTop = " + downRVInTop);
            downRVInTop = isRecycleViewTop;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Logger.d("MineSwipeLayout 中的手势 onFling");
            if (e2 == null || e1 == null) {
                return false;
            }
            // The two differences use opposite orders so positive distanceYInt means upward: start
            // y 500, end y 300 gives 200.
            int distanceXInt = (int) (e2.getX() - e1.getX());
            int distanceYInt = (int) (e1.getY() - e2.getY());
            // Equal magnitudes count as horizontal and mark the gesture invalid.
            if (Math.abs(distanceYInt) > Math.abs(distanceXInt)) {
                //处理竖滑
                if (distanceYInt > 0) { //上滑
                    if (SwipeLayout.Status.Close == getOpenStatus()) {
                        swipeLayoutOpt = false;
                    }
                    slideStatus = SLIDE_STATUS.ON_FLING_UP;
                    Logger.d("MineSwipeLayout SLIDE_STATUS.ON_FLING_UP");
                } else if (distanceYInt < 0) { //下滑
                    if (!isRecycleViewTop) {
                        swipeLayoutOpt = false;
                    }
                    slideStatus = SLIDE_STATUS.ON_FLING_DOWN;
                    Logger.d("MineSwipeLayout SLIDE_STATUS.ON_FLING_DOWN");
                }
            } else {
                invalidOpt = true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger.d("distanceX = " + Math.abs(distanceX));
            Logger.d("distanceY = " + Math.abs(distanceY));
            // GestureDetector passes distanceY as previous minus current position, so positive
            // means upward, matching distanceYInt in onFling.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                //处理竖滑
                if (distanceY > 0) { //上滑
                    if (SwipeLayout.Status.Close == getOpenStatus()) {
                        swipeLayoutOpt = false;
                    }
                    slideStatus = SLIDE_STATUS.ON_SCROLL_UP;
                    Logger.d("MineSwipeLayout SLIDE_STATUS.ON_SCROLL_UP");
                } else if (distanceY < 0) { //下滑
                    if (!isRecycleViewTop) {
                        swipeLayoutOpt = false;
                    }
                    slideStatus = SLIDE_STATUS.ON_SCROLL_DOWN;
                    Logger.d("MineSwipeLayout SLIDE_STATUS.ON_SCROLL_DOWN");
                }
            } else {
                invalidOpt = true;
            }
            // The flags set here, not this return value, steer interception.
            return false;
        }
    }

    // decides whether to intercept scroll/fling up or down
    private enum SLIDE_STATUS {

        /**
         * onInterceptTouchEvent treats fling and scroll values alike; only the direction matters.
         */
        ON_FLING_UP,
        ON_FLING_DOWN,

        ON_SCROLL_UP,
        ON_SCROLL_DOWN,
    }
}
