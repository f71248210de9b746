/*
 * Moves the activity's content under a drag from the left edge, then either slides it away and
 * finishes the activity or slides it back. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into one small state machine. onDown records the start and whether it hit the edge,
 * checkStartDrag turns a sideways move into a drag, moves follow the finger through moveContentTo,
 * and a release picks a target for settleTo. Only the EDGE_LEFT bit of edgeFlag is checked, and no
 * gesture starts while a settle animation runs or after finishActivity.
 */
package com.base.view.view.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 滑动返回布局
 * Wraps an activity's content (the decor view's first child). A drag that starts at an enabled
 * edge moves the content with the finger; a release past the threshold (or a fast fling) slides it
 * out and finishes the activity, otherwise it slides back. Only the left edge is tracked: a right
 * swipe from it closes the page.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Edge flags for setEdgeTrackingEnabled. 1 is the left edge (a right swipe).
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_BOTTOM = 1 << 3;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    // 边缘可触发的宽度 dp
    private static final int DEFAULT_EDGE_SIZE = 20;
    // 超过内容宽度的这个比例松手时关闭页面
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    // 速度超过此值(dp/s)向右甩动时关闭页面
    private static final int MIN_FLING_VELOCITY = 400;
    /**
     * Duration in ms of a settle across the full width; shorter distances get a proportional
     * share.
     */
    private static final int MAX_SETTLE_DURATION = 300;

    private Activity activity;
    private View contentView;

    private boolean enable = true;
    private int edgeFlag = EDGE_LEFT;
    private int edgeSize;
    private float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;
    private int touchSlop;
    private float minFlingVelocity;

    private float downX;
    private float downY;
    // 按下点在可触发的边缘上
    private boolean edgeTouched;
    // 正在拖动内容
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    /**
     * Current translation of the content in pixels, kept between 0 and the layout width.
     */
    private int contentLeft;
    /**
     * Set once finishActivity runs; it blocks further gestures and a second finish.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: 20 dp at density 2 gives 40 px, and at density 1.5
        // gives 30 px.
        edgeSize = (int) (DEFAULT_EDGE_SIZE * density + 0.5f);
        minFlingVelocity = MIN_FLING_VELOCITY * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置可触发滑动返回的边缘, e.g. EDGE_LEFT
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlag = edgeFlags;
    }

    /**
     * 是否允许滑动返回
     */
    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /**
     * @param threshold fraction of the width (0..1) past which a release closes the page
     */
    public void setScrollThresHold(float threshold) {
        // Both ends are excluded: 0 would close on any drag, and 1 would never close by distance
        // alone.
        if (threshold >= 1.0f || threshold <= 0) {
            throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
        }
        scrollThreshold = threshold;
    }

    /**
     * 把 activity 的内容放入本布局中
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content and cast to ViewGroup, so the content
        // must already be set up when this runs.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The window itself is transparent (see SwipeBackActivityHelper), so the content carries
        // the theme's window background instead.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child is removed from the decor before it is added here, since a view can have only
        // one parent; this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * 滑出内容并关闭 activity
     */
    public void scrollToFinishActivity() {
        int width = getWidth();
        // Without a measured width or attached content there is nothing to slide, so the activity
        // closes straight away.
        if (width <= 0 || contentView == null) {
            finishActivity();
            return;
        }
        settleTo(width);
    }

    /**
     * Stops a running settle animation, e.g. when the activity is destroyed.
     */
    public void cancel() {
        if (settleAnimator != null) {
            // Listeners are removed first so cancel does not reach onAnimationEnd, which could
            // finish the activity.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
        resetTouch();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
        }
        // Once dragging starts this returns true, so the rest of the gesture comes to onTouchEvent
        // and the children get a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                if (dragging) {
                    trackVelocity(ev);
                    // The content follows the finger's distance from the down point; moveContentTo
                    // keeps it between 0 and the width.
                    moveContentTo((int) (ev.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackVelocity(ev);
                    // Units of 1000 give velocity in pixels per second, matching minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    // 超过阈值或快速向右甩动时关闭页面, 否则回到原位
                    boolean close = contentLeft > getWidth() * scrollThreshold
                            || (xVelocity > minFlingVelocity && contentLeft > 0);
                    // Example: with width 1000 and threshold 0.3, a release closes above
                    // contentLeft 300; at contentLeft 100, a 1000 px/s fling still closes when
                    // minFlingVelocity is 800 (density 2).
                    settleTo(close ? getWidth() : 0);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleTo(0);
                }
                resetTouch();
                break;
        }
        // When no child takes the down, returning true for an edge down keeps the rest of the
        // gesture coming here; any other down is passed on.
        return edgeTouched || dragging;
    }

    private boolean canSwipe() {
        return enable && contentView != null && !finishing
                && (edgeFlag & EDGE_LEFT) != 0
                && (settleAnimator == null || !settleAnimator.isRunning());
    }

    private void onDown(MotionEvent ev) {
        resetTouch();
        downX = ev.getX();
        downY = ev.getY();
        // Only a down within edgeSize pixels of the left side can start a swipe.
        edgeTouched = downX <= edgeSize;
        if (edgeTouched) {
            trackVelocity(ev);
        }
    }

    /**
     * A drag starts once the finger has moved right past the touch slop, more sideways than up or
     * down. A mostly vertical move gives the gesture up.
     */
    private void checkStartDrag(MotionEvent ev) {
        if (!edgeTouched || dragging) {
            return;
        }
        trackVelocity(ev);
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Example: with slop 16, dx 20 and dy 5 starts a drag, while dx 5 and dy 20 ends the edge
        // touch so later moves return early.
        if (dx > touchSlop && dx > Math.abs(dy)) {
            dragging = true;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
            edgeTouched = false;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        edgeTouched = false;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void moveContentTo(int left) {
        // 内容只能向右移动, 不超过自身宽度
        int max = getWidth();
        if (left < 0) {
            // Example: a finger 30 px left of the down point gives -30, which is clamped to 0.
            left = 0;
        }
        if (left > max) {
            left = max;
        }
        contentLeft = left;
        contentView.setTranslationX(left);
    }

    private void settleTo(final int target) {
        if (settleAnimator != null) {
            // The old animator's listeners are removed first, so its cancel does not run the end
            // step with its own target.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
        }
        int width = Math.max(getWidth(), 1);
        // Example: width 1000, contentLeft 400 and target 1000 give 300 * 600 / 1000 = 180 ms.
        int duration = (int) (MAX_SETTLE_DURATION * Math.abs(target - contentLeft) / (float) width);
        settleAnimator = ValueAnimator.ofInt(contentLeft, target);
        settleAnimator.setDuration(Math.max(duration, 1));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveContentTo((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveContentTo(target);
                settleAnimator = null;
                // Only a settle that reaches the full width closes the activity; a settle back to
                // 0 just leaves the content in place.
                if (target > 0 && target >= getWidth()) {
                    finishActivity();
                }
            }
        });
        settleAnimator.start();
    }

    private void finishActivity() {
        if (finishing) {
            return;
        }
        finishing = true;
        // finish is skipped when the activity is already finishing, but finishing is still set so
        // gestures stay blocked.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // 内容已经滑出, 不再播放关闭动画
            activity.overridePendingTransition(0, 0);
        }
    }
}
