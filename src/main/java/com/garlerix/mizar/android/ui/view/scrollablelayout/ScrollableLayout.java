package com.garlerix.mizar.android.ui.view.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.garlerix.mizar.android.ui.view.DownRefreshHeader;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;

/**
 * 头部可滑出的布局 (vertical). Its first child from XML is the header; the children after it (tabs,
 * pager) stay below. A drag up first scrolls the header away; a drag down brings it back once the
 * current page's list (see getHelper) is at its top; pulling further down at the very top shows a
 * refresh header and, when released far enough, asks the listener to refresh.
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Finger travel is halved before it reaches the refresh header.
     */
    private static final float DRAG_RATE = 2;

    private final ScrollableHelper helper = new ScrollableHelper();
    private DownRefreshHeader refreshHeader;
    private UpDownPullListener upDownPullListener;
    private boolean pullRefreshEnabled = true;

    private int touchSlop;
    // 头部可滑出的最大距离 (the header's height)
    private int maxY = 0;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean decided;
    // 本布局处理了这次拖动, 子 View 已收到 CANCEL
    private boolean handling;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The refresh header goes first; the XML children are added after it.
        refreshHeader = new DownRefreshHeader(context);
        addView(refreshHeader, 0);
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setUpDownPullListener(UpDownPullListener upDownPullListener) {
        this.upDownPullListener = upDownPullListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isRefreshingData() {
        return refreshHeader.isRefreshing();
    }

    public void refreshComplete() {
        refreshHeader.refreshComplate();
    }

    /**
     * 头部是否已完全滑出
     */
    public boolean isSticked() {
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getHeadView();
        if (head != null) {
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) head.getLayoutParams();
            maxY = head.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            maxY = 0;
        }
        // The layout is taller than its window by the header's height, so the views below the
        // header fill the window once it has scrolled away.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    private View getHeadView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y > maxY) {
            y = maxY;
        }
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                decided = false;
                verticalDrag = false;
                handling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        decided = true;
                        verticalDrag = dy > dx;
                    }
                }
                if (verticalDrag) {
                    float deltaY = lastY - y; // > 0: finger moves up
                    lastY = y;
                    if (handleDrag(deltaY)) {
                        if (!handling) {
                            handling = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    } else if (handling) {
                        // 子 View 已收到 CANCEL, 重新发送 DOWN 让它们接手后续的拖动
                        handling = false;
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    }
                } else {
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshHeader.getVisiableHeight() > 0) {
                    // releaseAction decides whether the pull went far enough to refresh
                    if (refreshHeader.releaseAction() && upDownPullListener != null) {
                        upDownPullListener.onRefresh();
                    }
                }
                if (handling) {
                    handling = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the header or the refresh header for one move of the finger. Returns false when the
     * move belongs to the lists inside.
     */
    private boolean handleDrag(float deltaY) {
        int scrollY = getScrollY();
        int headerHeight = refreshHeader.getVisiableHeight();
        if (headerHeight > 0 && !refreshHeader.isRefreshing()) {
            // 正在下拉刷新头部
            refreshHeader.onMove(-deltaY / DRAG_RATE);
            return true;
        }
        if (deltaY > 0 && scrollY < maxY) {
            scrollBy(0, (int) deltaY);
            return true;
        }
        if (deltaY < 0 && scrollY > 0 && helper.isTop()) {
            scrollBy(0, (int) deltaY);
            return true;
        }
        if (deltaY < 0 && scrollY == 0 && helper.isTop() && pullRefreshEnabled && !refreshHeader.isRefreshing()) {
            refreshHeader.onMove(-deltaY / DRAG_RATE);
            return true;
        }
        return false;
    }
}
