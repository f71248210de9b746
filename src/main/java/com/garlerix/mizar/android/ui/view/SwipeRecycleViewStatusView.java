/*
 * Wraps a pull-to-refresh recycler list and a status layout that switches between loading, error,
 * empty and content states. Callers set the layout manager type, column count, pull mode, divider
 * settings, adapter and header first, then call initView, which inflates the layout, injects the
 * annotated views and builds the list from those values. Those values are read only during
 * initView, while the pull listener is read at each gesture. Pull gestures and the status layout's
 * click pass a network check before reaching one shared UpDownPullListener. When data arrives,
 * noticeAdapterDataChange or an event from a registered dispatcher ends any running refresh or
 * load-more, notifies the wrapped adapter and shows the content.
 */
package com.garlerix.mizar.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.utils.android.ToastTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.DividerGridItemDecoration;
import com.garlerix.mizar.android.ui.adapter.DividerItemDecoration;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableHelper;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcher;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class SwipeRecycleViewStatusView extends GarleRixRelativeLayout implements ScrollableHelper.ScrollableContainer {

    @ViewInject(R.id.recycleView)
    XRecyclerView recycleView;

    private RecyclerView.Adapter adapter;

    @ViewInject(R.id.actStatusLayout)
    ActivityStatusLayout actStatusLayout;
    /**
     * Content count recorded at the end of the last dismissUploadOrRefresh. After a load-more
     * finishes, the list scrolls to the position equal to this old count. For example, 20 items
     * growing to 30 scrolls to position 20, so the first appended row comes into view.
     */
    private int hasCount;

    private RecyclerView.ItemDecoration itemDecoration;
    private View headView;
    /**
     * Defaults: a linear list, both pull directions enabled and two grid columns when the grid
     * type is chosen.
     */
    private LayoutManagerType layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    private PullMode pullMode = PullMode.ALL_PULL;
    private int gridColumnNum = 2;

    /**
     * 是否需要添加分割线，默认需要添加
     */
    private DividerItemDecorationSettings dividerItemDecorationSettings;

    /* 上下拉刷新状态回调监听 */
    private UpDownPullListener upDownPullListener;

    /**
     * Used only as the Crouton target when a pull-down refresh fails for lack of network, so it
     * must be set before such a refresh can happen.
     */
    private Activity activity;

    protected View rootView;

    public SwipeRecycleViewStatusView(Context context) {
        super(context);
    }

    /**
     * Kept as one instance so that addEventListener registers it and getEventListener hands the
     * same object back, for example to remove it from a dispatcher.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            Logger.d("eventListener");
            noticeAdapterDataChange();
        }
    };

    /**
     * One model is shared by every state shown on the status layout, and the click listener
     * installed on it by initStatusModel persists across states.
     */
    private ActStatusModel actStatusModel = new ActStatusModel();

    public SwipeRecycleViewStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecycleViewStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflating with this as the root attaches the layout to this view and returns this view, so
     * rootView is this layout itself. The injected fields, recycleView included, stay null until
     * this runs.
     */
    public void initView() {
        rootView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_swipe_recycleview_status, this);
        ViewUtils.inject(this, rootView);
        initPullView();
        initStatusModel();
    }

    /**
     * The adapter is set before the decoration is built because the decoration takes the
     * recycler's wrapped adapter. The pull status is applied last, and it only takes effect when
     * an adapter was supplied beforehand.
     */
    private void initPullView() {
        recycleView.setLayoutManager(getLayoutManager());
        recycleView.setHasFixedSize(true);
        recycleView.setRefreshProgressStyle(0);
        recycleView.setLaodingMoreProgressStyle(25);
        recycleView.setArrowImageView(R.drawable.icon_down_pull);
        if (adapter != null) {
            recycleView.setAdapter(adapter);
        }
        itemDecoration = getItemDecoration();
        recycleView.addItemDecoration(itemDecoration);
        addLoadingListener();
        addView();
        setPullStatus(pullMode);
    }


    /**
     * An error state is shown only when the views exist, the network is down and the list holds no
     * items. The network check also ends any running refresh or load-more when offline.
     */
    public void onResume() {
        if (getContext() == null)
            return;
        if (recycleView==null)
            return;
        if (checkNetConnect())
            return;
        if (recycleView.getItemCount()>0)
            return;
        showError();
    }

    private RecyclerView.LayoutManager getLayoutManager() {

        // Only GRID_LAYOUT_MANAGER uses gridColumnNum; every other value falls back to a vertical
        // linear list.
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                return new GridLayoutManager(getContext(), gridColumnNum);
            case LINEAR_LAYOUT_MANAGER:
            default:
                return new LinearLayoutManager(getContext());
        }
    }

    private RecyclerView.ItemDecoration getItemDecoration() {

        // Divider settings are created with defaults when none were supplied, and the chosen
        // decoration type matches the layout manager type.
        if (dividerItemDecorationSettings == null) {
            dividerItemDecorationSettings = new DividerItemDecorationSettings();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                return new DividerGridItemDecoration(getContext(), recycleView.getWrapAdapter(), dividerItemDecorationSettings);
            case LINEAR_LAYOUT_MANAGER:
            default:
                return new DividerItemDecoration(getContext(), recycleView.getWrapAdapter(), dividerItemDecorationSettings);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null is ignored here and in the other setters below, so a previously set value or default is
     * kept.
     */
    public void setUpDownPullListener(UpDownPullListener upDownPullListener) {
        if (upDownPullListener != null) {
            this.upDownPullListener = upDownPullListener;
        }
    }

    public void setLayoutManagerType(LayoutManagerType layoutManagerType) {
        if (layoutManagerType != null) {
            this.layoutManagerType = layoutManagerType;
        }
    }

    public void setGridColumnNum(int gridColumnNum) {
        // Only counts above 1 are accepted, so 0 or 1 keeps the current value (2 by default).
        if (gridColumnNum > 1) {
            this.gridColumnNum = gridColumnNum;
        }
    }

    public void setPullMode(PullMode pullMode) {
        if (pullMode != null) {
            this.pullMode = pullMode;
        }
    }

    /**
     * Each event of the given name on that dispatcher triggers noticeAdapterDataChange through the
     * shared listener.
     */
    public void addEventListener(EventDispatcher eventDispatcher, String eventToListen) {
        eventDispatcher.addListener(eventToListen, eventListener);
    }

    public void initRecyleViewAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
        }
    }

    public void setDividerItemDecorationSettings(DividerItemDecorationSettings dividerItemDecorationSettings) {
        if (dividerItemDecorationSettings != null) {
            this.dividerItemDecorationSettings = dividerItemDecorationSettings;
        }
    }

    /**
     * Returns true when connected. When offline it first ends any running refresh or load-more, so
     * the spinner does not stay up.
     */
    private boolean checkNetConnect() {
        if (NetUtils.isConnected(getContext())) {
            return true;
        } else {
            dismissUploadOrRefresh();
            return false;
        }
    }

    private void addLoadingListener() {
        recycleView.setLoadingListener(new UpDownPullListener() {

            @Override
            public void onRefresh() {
                if (checkNetConnect()) {
                    if (upDownPullListener != null) {
                        upDownPullListener.onRefresh();
                    }
                } else {
                    // Existing Croutons for the activity are cleared first so repeated failed
                    // pulls do not stack alerts. The new alert is attached to actStatusLayout.
                    Crouton.clearCroutonsForActivity(activity);
                    Crouton.makeText(activity, R.string.str_down_refresh_failed, Style.ALERT, actStatusLayout).show();
                }
            }

            @Override
            public void onLoadMore() {
                // When offline, load-more just stops, because checkNetConnect has already
                // completed the loading state.
                if (checkNetConnect()) {
                    if (upDownPullListener != null) {
                        upDownPullListener.onLoadMore();
                    }
                }
            }
        });
    }

    private void setPullStatus(PullMode pullMode) {
        // With no adapter or no recycler, the recycler's own pull settings are left unchanged.
        if (checkViewNull()) {
            return;
        }
        switch (pullMode) {
            case ALL_PULL:
                recycleView.setPullRefreshEnabled(true);
                recycleView.setLoadingMoreEnabled(true);
                break;
            case NO_PULL:
                recycleView.setPullRefreshEnabled(false);
                recycleView.setLoadingMoreEnabled(false);
                break;
            case ONLY_DONW_PULL:
                recycleView.setPullRefreshEnabled(true);
                recycleView.setLoadingMoreEnabled(false);
                break;
            case ONLY_UP_PULL:
                recycleView.setPullRefreshEnabled(false);
                recycleView.setLoadingMoreEnabled(true);
                break;
            default:
                recycleView.setPullRefreshEnabled(true);
                recycleView.setLoadingMoreEnabled(true);
                break;
        }
    }

    private boolean checkViewNull() {
        return adapter == null || recycleView == null;
    }

    /**
     * Only stores the header; it is attached during initView, so it must be called before
     * initView.
     */
    void addHeaderView(View headView) {
        this.headView = headView;
    }

    private void addView() {
        if (headView != null) {
            // Padding is cleared before the header is handed to the recycler.
            headView.setPadding(0, 0, 0, 0);
            recycleView.addHeaderView(headView);
        }
    }

    protected View getHeadView() {
        return headView;
    }

    public void scrollToPosition(int position) {
        recycleView.scrollToPosition(position);
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    /**
     * Completes whichever of refresh and load-more is running. It always notifies the wrapped
     * adapter and then records the new content count for the next load-more scroll.
     */
    private void dismissUploadOrRefresh() {
        if (recycleView != null) {
            if (recycleView.isRefreshingData()) {
                recycleView.refreshComplete();
            }
            if (recycleView.isLoadingData()) {
                recycleView.loadMoreComplete();
                // Scrolls only when there was a previous count and the list actually grew. If a
                // load-more returned nothing, the position stays where it is.
                if (hasCount > 0 && recycleView.getContentCount() > hasCount) {
                    recycleView.smoothScrollToPosition(hasCount);
                }
            }
            recycleView.getWrapAdapter().notifyDataSetChanged();
            hasCount = recycleView.getContentCount();
        }
    }


    /**
     * Entry point after new data: it ends the pull states, refreshes the list and switches the
     * status layout to content.
     */
    public void noticeAdapterDataChange() {
        dismissUploadOrRefresh();
        showContent();
    }

    private void initStatusModel() {
        // Installs a listener only when the model has none, so repeated calls from showLoading and
        // showError add nothing new. Tapping the status view retries as a refresh when online and
        // shows a toast otherwise.
        if (actStatusModel.getOnClickListener() == null) {
            actStatusModel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetConnect()) {
                        showLoading();
                        if (upDownPullListener != null) {
                            upDownPullListener.onRefresh();
                        }
                    } else {
                        ToastTool.show(R.string.str_net_not_connected_tip);
                    }
                }
            });
        }
    }

    public void showLoading() {
        if (actStatusLayout != null) {
            initStatusModel();
            actStatusLayout.showLoading(actStatusModel);
        } else {
            Logger.d("(statusLayout == null)");
        }
    }

    public void showError() {
        if (actStatusLayout != null) {
            initStatusModel();
            actStatusLayout.showError(actStatusModel);
        }
    }

    public void showEmpty() {
        if (actStatusLayout != null) {
            actStatusLayout.showEmpty(actStatusModel);
        }
    }

    /**
     * This overload passes only a resource id to the status layout, not the shared model.
     */
    public void showEmpty(int resId) {
        if (actStatusLayout != null) {
            actStatusLayout.showEmpty(resId);
        }
    }

    public void showContent() {
        Logger.d("showContent");
        if (actStatusLayout != null) {
            actStatusLayout.showContent(actStatusModel);
        }
    }


    public void onDestroyView() {
        // Removes the decoration added in initPullView. Because rootView is this view, the next
        // step detaches this whole layout from its parent.
        if (itemDecoration != null)
            recycleView.removeItemDecoration(itemDecoration);
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
    }

}
