/*
 * A RecyclerView that adds pull-down refresh and pull-up load-more around a caller's adapter.
 * setAdapter wraps that adapter in a WrapAdapter built from headerViews, whose first entry is the
 * refresh header, and from footViews, which holds one footer. mDataObserver shifts the inner
 * adapter's change notices past the headers. onTouchEvent moves the header or footer as the finger
 * drags and, on release, calls onRefresh or onLoadMore on the UpDownPullListener. The caller ends
 * each load with refreshComplete or loadMoreComplete, which share previousTotal and
 * loadMoreRequested with the touch code.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlerix.mizar.android.ui.adapter.WrapAdapter;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {
    /**
     * 刷新头部布局
     */
    private DownRefreshHeader refreshHeader;
    /**
     * 刷新时头部布局中显示的样式
     */
    private int refreshProgressStyle = -1;
    /**
     * Style for the load-more footer; it stays -1 until setLaodingMoreProgressStyle changes it.
     */
    private int loadingMoreProgressStyle = -1;
    /**
     * 头部集合
     */
    private ArrayList<View> headerViews = new ArrayList<View>();
    /**
     * 上一次移动的Y坐标值
     */
    private float mLastY = -1;
    /**
     * Paired with mLastY. When both are -1 there is no earlier point, so the next event seeds
     * them.
     */
    private float mLastX = -1;
    /**
     * 可移动的比例
     */
    private static final float DRAG_RATE = 2;
    /**
     * 是否可以下拉刷新
     */
    private boolean pullRefreshEnabled = true;
    /**
     * 是否可以上拉加载
     */
    private boolean loadingMoreEnabled = true;
    /**
     * 上一次的Count
     * 注：用来判断是否开启提示加载完成
     */
    private int previousTotal = 0;
    /**
     * True once onLoadMore has been called for the load the footer shows now. Cleared when that
     * load ends (loadMoreComplete) or a move is seen while the footer is not loading.
     */
    private boolean loadMoreRequested = false;
    /**
     * Created in init and kept even if addFootView later replaces the entry in footViews; the
     * touch code and isLoadingData read this field.
     */
    private UpLoadMoreFooter loadMoreFooter;
    /**
     * Holds at most one view, since addFootView clears it before adding.
     */
    private ArrayList<View> footViews = new ArrayList<>();
    /**
     * onTouchEvent checks it for null before each callback.
     */
    private UpDownPullListener loadingListener;
    private int mPageCount = 0;
    /**
     * WrapAdapter
     */
    private WrapAdapter wrapAdapter;
    /**
     * The adapter last given to setAdapter, kept so the observer can be removed from it when
     * another adapter is set.
     */
    private RecyclerView.Adapter innerAdapter;
    private Context context;
    /**
     * Forwards every change of the inner adapter to the wrapper, with positions shifted past the
     * headers.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // With one header, three items inserted at inner position 0 are reported at wrapper
            // positions 1 to 3.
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
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.getHeadersCount(), toPosition + wrapAdapter.getHeadersCount());
        }
    };

    /**
     * The other two constructors delegate here, so init runs once per view.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        // Both flags still hold their initial true when init runs from the constructor, so the
        // refresh header and the footer are always created; the setters only change later
        // behaviour.
        if (pullRefreshEnabled) {
            DownRefreshHeader refreshHeader = new DownRefreshHeader(this.context);
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
            this.refreshHeader.setProgressStyle(refreshProgressStyle);
        }
        if (loadingMoreEnabled) {
            loadMoreFooter = new UpLoadMoreFooter(this.context);
            loadMoreFooter.setProgressStyle(loadingMoreProgressStyle);
            addFootView(loadMoreFooter);
            // At this point loadMoreFooter is footViews.get(0), so this hides the footer just
            // created.
            footViews.get(0).setVisibility(GONE);
        }
    }

    /**
     * 添加头部
     *
     * @param view
     */
    public void addHeaderView(View view) {
        // 第一个头部不是刷新头部时，在最前面补一个刷新头部；新头部添加到末尾
        if (pullRefreshEnabled) {
            // init always puts the refresh header at index 0, so get(0) does not fail; this branch
            // runs only when another view sits at index 0.
            if (!(headerViews.get(0) instanceof DownRefreshHeader)) {
                DownRefreshHeader refreshHeader = new DownRefreshHeader(context);
                headerViews.add(0, refreshHeader);
                this.refreshHeader = refreshHeader;
                this.refreshHeader.setProgressStyle(refreshProgressStyle);
            }
        }
        // Extra headers go after the refresh header, in the order they are added.
        headerViews.add(view);
    }

    /**
     * 添加底部布局
     * @param view
     */
    public void addFootView(View view) {
        // Replacing the footer drops the built-in one from footViews; loadMoreComplete and
        // switchLoadMore then only toggle the new view's visibility.
        footViews.clear();
        footViews.add(view);
    }

    /**
     * 加载完毕
     */
    public void loadMoreComplete() {
        View footView = footViews.get(0);
        // State 3 is set only when the item count has grown since previousTotal. After a release
        // resets previousTotal to 0, a count of 25 sets it; a second call with the count still 25
        // leaves the footer alone. This needs a layout manager.
        if (previousTotal < getLayoutManager().getItemCount()) {
            if(footView instanceof UpLoadMoreFooter){
                ((UpLoadMoreFooter)footView).setState(3);
            }else{
                footView.setVisibility(GONE);
            }
        }
        previousTotal = getLayoutManager().getItemCount();
        // Clears the guard so the next release can ask for another page.
        loadMoreRequested = false;
    }

    /**
     * 刷新完毕
     */
    public void refreshComplete() {
        // init always creates refreshHeader, so this call has a target.
        refreshHeader.refreshComplate();
    }

    /**
     * 设置是否开启下拉刷新
     *
     * @param enabled
     */
    public void setPullRefreshEnabled(boolean enabled) {
        // Only the flag changes: the header stays in headerViews, but onTouchEvent stops moving it
        // and stops calling onRefresh.
        pullRefreshEnabled = enabled;
    }

    /**
     * 设置是否开启上拉加载更多
     *
     * @param enabled
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling also hides the footer; enabling does not show it again.
        if (!enabled) {
            if (footViews.size() > 0) {
                footViews.get(0).setVisibility(GONE);
            }
        }
    }

    /**
     * 刷新
     *
     * @param style
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
        // The style is stored as well, so a refresh header created later by addHeaderView picks it
        // up.
        if (refreshHeader != null) {
            refreshHeader.setProgressStyle(style);
        }
    }

    /**
     * 加载更多
     *
     * @param style
     */
    public void setLaodingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
        // Only the built-in footer type receives the style; a footer set through addFootView is
        // skipped, though the value is still stored.
        if (footViews.size() > 0 && footViews.get(0) instanceof UpLoadMoreFooter) {
            ((UpLoadMoreFooter) footViews.get(0)).setProgressStyle(style);
        }
    }

    /**
     * 设置箭头图片
     *
     * @param resid
     */
    public void setArrowImageView(int resid) {
        if (refreshHeader != null) {
            refreshHeader.setArrowImageView(resid);
        }
    }

    /**
     * WrapAdapter
     * @param adapter
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        wrapAdapter = new WrapAdapter(headerViews, footViews, adapter);
        super.setAdapter(wrapAdapter);
        // The adapter must not be null. The forwarding observer is removed from the previous
        // adapter first, so setting the same adapter twice does not forward each change twice.
        adapter.registerAdapterDataObserver(mDataObserver);
        innerAdapter = adapter;
    }

    /**
     * 是否在加载数据
     *
     * @return
     */
    public boolean isLoadingData() {
        // Reads the built-in footer even when addFootView has replaced it in footViews.
        return loadMoreFooter.isLoading();
    }

    /**
     * 是否刷新中
     *
     * @return
     */
    public boolean isRefreshingData() {
        return refreshHeader.isRefreshing();
    }

    /**
     * 返回WrapAdapter对象
     *
     * @return
     */
    public WrapAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    /**
     * Needs a footer in footViews. When opening, it also needs a non-null loadingListener, which
     * it calls without the loadMoreRequested guard.
     */
    private void switchLoadMore(boolean isOpen) {
        if (!isOpen) {
            View footView =  footViews.get(0);
            if(footView instanceof UpLoadMoreFooter){
                ((UpLoadMoreFooter)footView).setState(3);
            }else{
                footView.setVisibility(GONE);
            }

        } else {

            View footView =  footViews.get(0);
            if(footView instanceof UpLoadMoreFooter){
                ((UpLoadMoreFooter)footView).setState(2);
            }else{
                footView.setVisibility(VISIBLE);
            }
            loadingListener.onLoadMore();
        }

    }

    /**
     * 监听上拉下拉
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * 解决滑动的过程中，用户有可能习惯性右移或者左移手指一个像素位置，而此时如果进入的是下拉刷新的回调就不好了。
         * 这里解决的思路就是在Touch事件传递的过程中，先记下ACTION_DOWN的点，当手指拖动的时候，
         * 会回调ACTION_MOVE。此时我们判断X轴和Y轴移动的距离，若是X轴的距离大于Y轴，说明横向滑动。
         */
        if (mLastY == -1) {
            // Seeds the last point when the first event seen is not ACTION_DOWN, so the first MOVE
            // does not measure from -1.
            mLastY = ev.getRawY();
        }
        if (mLastX == -1) {
            mLastX = ev.getRawX();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // While a load or refresh runs, moves are not passed on, so the list does not
                // scroll with them.
                if (isLoadingData() || isRefreshingData()) {
                    return false;
                }
                // The footer is not loading, so any earlier load has ended.
                loadMoreRequested = false;
                final float deltaY = ev.getRawY() - mLastY;
                final float deltaX = ev.getRawX() - mLastX;
                mLastY = ev.getRawY();
                mLastX = ev.getRawX();
                //向下滑动
                if (deltaY > 0 && Math.abs(deltaY) >= Math.abs(deltaX)) {
                    // 判断是否在最顶部,是否能下拉刷新
                    if (isOnTop() && pullRefreshEnabled && !loadMoreFooter.isLoading()) {
                        loadMoreFooter.reset();
                        // DRAG_RATE halves the finger travel: a 40px move pulls the header 20px.
                        refreshHeader.onMove(deltaY / DRAG_RATE);
                        // While the header is showing and its state is below 2, the move is kept
                        // from the list, so the list does not scroll under the header.
                        if (refreshHeader.getVisiableHeight() > 0 && refreshHeader.getState() < 2) {
                            return false;
                        }
                    }
                } else if (-deltaY > 0 && Math.abs(deltaY) >= Math.abs(deltaX) && isOnBottom() && loadingMoreEnabled && !refreshHeader.isRefreshing()) {
                    // deltaY is negative here, so a 30px upward move passes -15 to the footer.
                    loadMoreFooter.onMove(deltaY / DRAG_RATE);
                    // The list stops receiving moves while the footer is visible and not yet
                    // loading.
                    if (loadMoreFooter.getVisiableHeight() > 0 && !loadMoreFooter.isLoading()) {
                        return false;
                    }
                }
                break;
            //手指松开
            default:
                // Reached by every action other than DOWN and MOVE, including UP and CANCEL, and
                // each of them clears the last point.
                mLastY = -1; // reset
                mLastX = -1;
                // The footer's onMove already sets state 2 during the drag, so the release that
                // ends that drag asks for the page once; releases while it loads ask nothing and
                // go on to the list. previousTotal is cleared so the next loadMoreComplete treats
                // any item count above zero as new data.
                if (loadMoreFooter != null && loadMoreFooter.isLoading()) {
                    loadMoreFooter.setState(2);
                    if (!loadMoreRequested && loadingListener != null) {
                        loadMoreRequested = true;
                        loadingListener.onLoadMore();
                    }
                    previousTotal = 0;
                    return super.onTouchEvent(ev);
                }
                if (isOnTop() && pullRefreshEnabled) {
                    // A refresh is asked for only when the header's releaseAction returns true and
                    // a listener is set. previousTotal is cleared so the refreshed list's count is
                    // treated as new data.
                    if (refreshHeader.releaseAction()) {
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                            previousTotal = 0;
                        }
                    }
                } else if (isOnBottom() && loadingMoreEnabled) {
                    Logger.d("isOnBottom");
                    // The same release check for the footer; loadMoreRequested is set so that a
                    // later release while the footer loads does not ask again.
                    if (loadMoreFooter.releaseAction()) {
                        Logger.d("onLoadMore");
                        if (loadingListener != null) {
                            loadMoreRequested = true;
                            loadingListener.onLoadMore();
                            previousTotal = 0;
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 获取值最小的一个
     * @param lastPositions
     * @return
     */
    private int findMin(int[] lastPositions) {
        // Throws on an empty array; for {4, 2, 7} it returns 2.
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * 判断是否是在最上面(刷新)
     * @return
     */
    private boolean isOnTop() {
        if (headerViews != null && !headerViews.isEmpty()) {
            // The list counts as at the top whenever the first header has a parent, which it has
            // while RecyclerView holds it as a child.
            View view = headerViews.get(0);
            if(view.getParent() != null){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否在最下面(加载下一页)
     * @return
     */
    private boolean isOnBottom() {
        if (footViews != null && !footViews.isEmpty()) {
            // The same test for the footer: while it has a parent, the list counts as at the
            // bottom.
            View view = footViews.get(0);
            if(view.getParent() != null){//footer 已添加到布局中
                return true;
            }
        }

        return false;
    }


    public int getItemCount() {
        // Includes the headers and the footer; wrapAdapter is null until setAdapter runs.
        return wrapAdapter.getItemCount();
    }

    /**
     * 获取内容Item的个数，不包含刷新和加载更多的view
     * @return
     */
    public int getContentCount() {
        // Subtracts the list sizes: a wrapper count of 12 with one header and one footer gives 10.
        int contentCount = wrapAdapter.getItemCount() - headerViews.size() - footViews.size();
        Logger.d("contentCount = " + contentCount);
        return contentCount;
    }

    /**
     * 滑到某点
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        if (wrapAdapter != null) {
            // With one header, content position 0 scrolls smoothly to wrapper position 1; before
            // setAdapter the call does nothing.
            smoothScrollToPosition(position + wrapAdapter.getHeadersCount());
        }
    }

    /**
     * 刷新、加载更多回调接口
     * @param listener
     */
    public void setLoadingListener(UpDownPullListener listener) {
        loadingListener = listener;
    }
}
