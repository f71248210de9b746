/*
 * A RecyclerView that wraps the caller's adapter in a WrapAdapter along with a pull-to-refresh
 * header and a load-more footer, and drives both from raw touch moves. While the list is at its
 * top or bottom, onTouchEvent passes halved drag distances to the header or footer. On release it
 * asks the UpDownPullListener for onRefresh or onLoadMore. The owner calls loadMoreComplete and
 * refreshComplete when that work ends. previousTotal and loadMoreRequested carry state between
 * those calls and the touch handler. The headerViews and footViews lists are handed to the
 * WrapAdapter in setAdapter.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlerix.mizar.android.ui.adapter.WrapAdapter;
import com.garlerix.mizar.android.ui.view.DownRefreshHeader;
import com.garlerix.mizar.android.ui.view.UpLoadMoreFooter;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {

    /**
     * Drag divisor: a finger move of 40 px moves the header or footer by 20 px.
     */
    private static final float DRAG_RATE = 2;
    private Context context;
    /**
     * While no style has been set, -1 is passed to the header or footer as is.
     */
    private int refreshProgressStyle = -1;
    private int loadingMoreProgressStyle = -1;

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footViews = new ArrayList<>();

    private DownRefreshHeader refreshHeader;
    private UpLoadMoreFooter loadMoreFooter;
    private UpDownPullListener loadingListener;
    private WrapAdapter wrapAdapter;

    /**
     * Raw screen coordinates of the previous touch event. -1 means there is no reference point
     * yet, and onTouchEvent fills it from the first event it sees.
     */
    private float lastY = -1;
    private float lastX = -1;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    /**
     * The item count recorded at the last loadMoreComplete. The touch handler sets it to 0 when a
     * refresh or load starts, so the next loadMoreComplete treats any non-empty list as grown.
     */
    private int previousTotal = 0;

    /**
     * True once onLoadMore has been called for the load the footer shows now. Cleared when that
     * load ends (loadMoreComplete) or a move is seen while the footer is not loading.
     */
    private boolean loadMoreRequested = false;

    /**
     * Local coordinates of the last ACTION_DOWN, used only by onInterceptTouchEvent.
     */
    private float startY = -1;
    private float startX = -1;


    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    /**
     * Runs from the constructor while both enabled flags still hold their default of true, so a
     * header and a footer are always created. The setters later neither create nor remove them.
     */
    private void init(Context context) {
        this.context = context;
        if (pullRefreshEnabled) {
            DownRefreshHeader refreshHeader = new DownRefreshHeader(context);
            // The refresh header sits at index 0, where isOnTop looks for it.
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
            this.refreshHeader.setProgressStyle(refreshProgressStyle);
        }
        if (loadingMoreEnabled) {
            loadMoreFooter = new UpLoadMoreFooter(context);
            loadMoreFooter.setProgressStyle(loadingMoreProgressStyle);
            footViews.add(loadMoreFooter);
            // The load-more footer starts hidden.
            footViews.get(0).setVisibility(GONE);
        }

    }

    public void addHeaderView(View view) {
        // Re-inserts a refresh header at index 0 if the first header is not one, then appends the
        // caller's view after it.
        if (pullRefreshEnabled && !(headerViews.get(0) instanceof DownRefreshHeader)) {
            DownRefreshHeader refreshHeader = new DownRefreshHeader(context);
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
            this.refreshHeader.setProgressStyle(refreshProgressStyle);
        }
        headerViews.add(view);
    }

    public void addFootView(View view) {
        // Caller footers go to index 0, ahead of the load-more footer. switchLoadMore then acts
        // on that view, while loadMoreComplete and setLoadingMoreEnabled still find the
        // load-more footer last.
        footViews.add(0, view);
    }

    /**
     * The footer changes only when the item count grew since the previous call, for example from
     * 10 to 20. It is then set to state 3, or hidden if it is a plain view; otherwise it is left
     * alone. Either way the new count becomes the baseline and the request flag is cleared.
     */
    public void loadMoreComplete() {
        View footView = footViews.get(footViews.size() - 1);
        if (previousTotal < getLayoutManager().getItemCount()) {
            if (footView instanceof UpLoadMoreFooter) {
                ((UpLoadMoreFooter) footView).setState(3);
            } else {
                footView.setVisibility(View.GONE);
            }
        }
        previousTotal = getLayoutManager().getItemCount();
        loadMoreRequested = false;
    }

    public void refreshComplete() {
        refreshHeader.refreshComplate();
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
        // Disabling hides the last footer only when it is the load-more footer. Enabling again
        // does not show it.
        if (loadingMoreEnabled == false) {
            int footViewNum = footViews.size();
            if (footViewNum > 0) {
                View view = footViews.get(footViewNum - 1);
                if (view instanceof UpLoadMoreFooter) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置下拉刷新
     *
     * @param style style
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
        if (refreshHeader != null) {
            refreshHeader.setProgressStyle(style);
        }
    }

    /**
     * 设置上拉加载更多
     * @param style style
     */
    public void setLaodingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
        // Only index 0 is checked. Once addFootView has put a caller view first, the new style is
        // stored but not applied to the load-more footer.
        if (footViews.size() > 0 && footViews.get(0) instanceof UpLoadMoreFooter) {
            UpLoadMoreFooter upLoadMoreFooter = (UpLoadMoreFooter) footViews.get(0);
            upLoadMoreFooter.setProgressStyle(loadingMoreProgressStyle);
        }
    }

    public void setArrowImageView(int resid) {
        if (refreshHeader != null) {
            refreshHeader.setArrowImageView(resid);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper shares headerViews and footViews with this view, and every later
        // notification goes through it.
        wrapAdapter = new WrapAdapter(headerViews, footViews, adapter);
        super.setAdapter(wrapAdapter);
        // The relay is added only when the adapter has no observers at all. This keeps a repeated
        // setAdapter with the same adapter from registering it twice.
        if (!adapter.hasObservers()) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Relays the inner adapter's change notifications to the wrapper. Every range is shifted by the
     * header count.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Passes a single move with both positions shifted; for example, 2 to 5 with one
            // header becomes 3 to 6. itemCount is not forwarded.
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.getHeadersCount(), toPosition + wrapAdapter.getHeadersCount());
        }

    };

    public boolean isLoadingData() {
        return loadMoreFooter.isLoading();
    }

    public boolean isRefreshingData() {
        return refreshHeader.isRefreshing();
    }

    public WrapAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    /**
     * Acts on footViews index 0. Opening sets state 2, or shows a plain view, and then calls
     * onLoadMore, which requires a listener to be set.
     */
    private void switchLoadMore(boolean isOpen) {
        if (!isOpen) {
            View view = footViews.get(0);
            if (view instanceof UpLoadMoreFooter) {
                ((UpLoadMoreFooter) view).setState(3);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            View view = footViews.get(0);
            if (view instanceof UpLoadMoreFooter) {
                ((UpLoadMoreFooter) view).setState(2);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = Math.abs(ev.getY() - startY);
                final float deltaX = Math.abs(ev.getX() - startX);
                // Takes over the gesture once vertical travel exceeds horizontal travel by more
                // than 30 px. For example, 50 down and 10 across gives 40, and children then stop
                // receiving the move.
                if ((deltaY - deltaX) > 30) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Seeds the reference point when no ACTION_DOWN reached this method, so the first move has
        // a delta of zero rather than one measured from -1.
        if (lastY == -1) {
            lastY = event.getRawY();
        }

        if (lastX == -1) {
            lastX = event.getRawX();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                //非正在加载 或刷新情况下才能拖动
                if (isLoadingData() || isRefreshingData()) {
                    // Returning here skips super, so the list does not scroll while a load or
                    // refresh runs.
                    return false;
                }
                // The footer is not loading, so any earlier load has ended.
                loadMoreRequested = false;
                // Deltas are measured from the previous event, not from the down point; a positive
                // deltaY means the finger moved down.
                final float deltaY = event.getRawY() - lastY;
                final float deltaX = event.getRawX() - lastX;
                lastY = event.getRawY();
                lastX = event.getRawX();

                //下拉
                if (deltaY > 0 && Math.abs(deltaY) >= Math.abs(deltaX)) {
                    // A pull-down counts only when vertical travel is at least the horizontal
                    // travel and the refresh header row is attached.
                    if (isOnTop() && pullRefreshEnabled) {
                        if (loadMoreFooter.isLoading()) {

                        } else {
                            // Resets the footer, then moves the header by half the finger travel.
                            loadMoreFooter.reset();
                            refreshHeader.onMove(deltaY / DRAG_RATE);
                            // While the header shows and its state is below 2, the move is
                            // consumed here and super is skipped, so the list itself does not
                            // scroll under the header.
                            if (refreshHeader.getVisiableHeight() > 0 && refreshHeader.getState() < 2) {
                                return false;
                            }
                        }
                    }
                } else if (-deltaY > 0 && Math.abs(deltaY) >= Math.abs(deltaX) && getContentCount() > 0) {
                    //上拉
                    //判断是否已滑动至底部
                    if (isOnBottom() && loadingMoreEnabled) {
                        if (refreshHeader.isRefreshing()) {
                        } else {
                            // deltaY is negative here, so the footer receives a negative
                            // half-distance; -30 px of travel gives -15.
                            loadMoreFooter.onMove(deltaY / DRAG_RATE);
                            //当加载更高值大于0时,如果当前在加载更多,则不做任何处理
                            if (loadMoreFooter.getVisiableHeight() > 0 && !loadMoreFooter.isLoading()) {
                                return false;
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            default:
                // ACTION_UP, ACTION_CANCEL and every other action land here and clear the
                // reference point.
                lastY = -1; // reset
                lastX = -1;
                // The footer's onMove already sets state 2 during the drag, so the release that
                // ends that drag asks for the page once; releases while it loads ask nothing.
                if (loadMoreFooter != null && loadMoreFooter.isLoading()) {
                    loadMoreFooter.setState(2);
                    if (!loadMoreRequested && loadingListener != null) {
                        loadMoreRequested = true;
                        loadingListener.onLoadMore();
                    }
                    previousTotal = 0;
                    return false;
                }
                // onRefresh is called only when releaseAction returns true and a listener is set.
                // The baseline is reset to 0 in that same case.
                if (isOnTop() && pullRefreshEnabled && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                        previousTotal = 0;
                    }
                }

                if (isOnBottom() && loadingMoreEnabled) {
                    // Follows the same pattern for the footer. loadMoreRequested is set so the
                    // loading branch above does not ask again on the next release.
                    if (null != loadMoreFooter && loadMoreFooter.releaseAction() && loadingListener != null) {
                        loadMoreRequested = true;
                        loadingListener.onLoadMore();
                        previousTotal = 0;
                    }
                }
                break;
        }

        // Reached after every down, every unconsumed move, and every release that did not start a
        // load, so ordinary scrolling and flings still work.
        return super.onTouchEvent(event);
    }

    /**
     * True when the first header view has a parent, meaning the wrapper has laid it out; false
     * when there are no headers.
     */
    private boolean isOnTop() {
        boolean result = false;
        if (headerViews == null || headerViews.isEmpty()) {
        } else {
            View view = headerViews.get(0);
            if (view.getParent() != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Checks footViews index 0 the same way; after addFootView, that is the caller's footer rather
     * than the load-more footer.
     */
    private boolean isOnBottom() {
        boolean result = false;
        if (footViews == null || footViews.isEmpty()) {
        } else {
            View view = footViews.get(0);
            if (view.getParent() != null) {
                result = true;
            }
        }
        return result;
    }

    public int getItemCount() {
        return wrapAdapter.getItemCount();
    }

    /**
     * The item count without header and footer views. For example, 13 wrapped items with 1 header
     * and 2 footers gives 10; it is 0 before setAdapter.
     */
    public int getContentCount() {
        return wrapAdapter != null ? wrapAdapter.getItemCount() - headerViews.size() - footViews.size() : 0;
    }

    /**
     * 滚动到指定的position
     *
     * @param position 内容中的位置,不含头部
     */
    @Override
    public void scrollToPosition(int position) {
        if (wrapAdapter != null) {
            // Shifts a content position past the headers, so 4 with one header becomes 5, and
            // scrolls smoothly instead of jumping. Nothing happens before setAdapter.
            position += wrapAdapter.getHeadersCount();
            smoothScrollToPosition(position);
        }
    }


    public void setLoadingListener(UpDownPullListener listener) {
        loadingListener = listener;
    }

    /**
     * 忽略 RecyclerView 内部偶发的 NullPointerException
     */
    @Override
    public void stopScroll() {
        try {
            super.stopScroll();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        try {
            // Falls back to a range of 0 when the superclass throws NullPointerException.
            return super.computeVerticalScrollRange();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void draw(Canvas c) {
        try {
            // A NullPointerException thrown while drawing is dropped, so that frame keeps whatever
            // was drawn before the exception.
            super.draw(c);
        } catch (NullPointerException e) {

        }
    }
}
