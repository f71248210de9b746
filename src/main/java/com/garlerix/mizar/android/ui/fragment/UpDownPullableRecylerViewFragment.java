/*
 * Hosts a pull-to-refresh list. Before its view exists, it is configured through protected
 * setters, normally from the builder. On view creation it inflates one root view and wires the
 * adapter, layout manager, divider, header and footer. Refresh, load-more and error-retry gestures
 * go to an UpDownPullable, and a status layout switches between loading, content, empty and error
 * states. Each network-dependent path first calls checkNetConnect, which also stops any running
 * spinner when offline. The root view and list outlive view recreation, so initPullView guards
 * one-time work with pullViewInitialized, and onDestroyView undoes what would otherwise be added
 * twice.
 */
package com.garlerix.mizar.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.WrapAdapter;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.scrollablelayout.ScrollableHelper;
import com.garlerix.mizar.android.ui.view.widget.XRecyclerView;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.WidgetUtils;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;
import com.garlerix.mizar.utils.interfaces.UpDownPullListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;

public class UpDownPullableRecylerViewFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private View rootView;
    //recyleView视图是否有divider 默认 true
    private boolean isShowDivider = true;
    //布局类型，默认线性Layout
    private LayoutManagerType layoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    //上拉下加载类型设置
    private PullMode pullMode = PullMode.ALL_PULL;
    //Recycle view Adapter
    private RecyclerView.Adapter adapter;
    //Head View
    private View headView;
    //Footer view
    private View footView;
    //空数据提示文字
    private String emptyTip;
    //上拉下拉回调
    private UpDownPullable upDownPullable;
    //分隔线规则数据
    private DividerItemDecorationSettings dividerItemDecorationSettings;
    //加载状态显示框
    private XbStatusLayout statusLayout;
    //recycleView
    private XRecyclerView recycleView;
    //分隔线
    private RecyclerView.ItemDecoration itemDecoration;
    // 网格式默认 列数
    private int gridColumnCount = 2;
    // Header/footer and initial loading are done once per reused rootView
    private boolean pullViewInitialized;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field and reused when the fragment's view is
        // recreated. Only the first call inflates it and looks up the list and the status layout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_swipe_recycleview, container, false);
            recycleView = (XRecyclerView) rootView.findViewById(R.id.recycleView);
            statusLayout = (XbStatusLayout) rootView.findViewById(R.id.actStatusLayout);
        }
        // This runs on every view creation, not just the first, so the layout manager, adapter,
        // divider, listeners and pull mode are applied again to the reused list.
        initPullView();
        return rootView;
    }


    @Override
    public void initData() throws IOException {

    }

    protected void initPullView() {

        // Without an adapter nothing about the list is configured here, and setPullStatus below
        // also returns early.
        if (adapter != null) { // 初始化数据视图
            // getLayoutManager returns a new instance on each call, built from the current
            // layoutManagerType and gridColumnCount.
            recycleView.setLayoutManager(getLayoutManager());
            recycleView.setRefreshProgressStyle(2);
            recycleView.setLaodingMoreProgressStyle(2);
            recycleView.setArrowImageView(R.drawable.ic_down_pull);
            //设置Adapter recyclerView会自动配置
            recycleView.setAdapter(adapter);
            if (isShowDivider) {
                //为recycleView添加divider
                itemDecoration = getItemDecoration();
                recycleView.addItemDecoration(itemDecoration);
            }
        }

        addLoadingListener();

        // Header and footer are added only once; on later view recreations the reused list keeps
        // the ones it already has.
        if (!pullViewInitialized) {
            addView();
        }

        setPullStatus(pullMode);

        //数据加载中
        if (!pullViewInitialized && upDownPullable != null) {
            upDownPullable.loadingData();
        }
        // The flag is set even when no callback was present, so a callback set after the first
        // view creation never receives this initial load.
        pullViewInitialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null && recycleView != null) {
            // An offline, empty list shows the error state, while a list that already has items is
            // left as it is. The offline check also stops any running spinner.
            if (!checkNetConnect() && recycleView.getItemCount() <= 0) {
                showError();
            }
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager mLayoutManager;
        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(getActivity(), gridColumnCount);
                break;
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
        }
        return mLayoutManager;
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        return WidgetUtils.getItemDecoration(recycleView.getWrapAdapter(), layoutManagerType, dividerItemDecorationSettings);
    }


    //--------------------------------------- 设置参数部分------------------------------------------------

    protected void setGridColumnCount(int gridColumnCount) {
        // Only values above 2 replace the default: 3 becomes the column count, while 1 or 0 leave
        // it at 2. The value takes effect the next time initPullView builds a layout manager.
        if (gridColumnCount > 2) {
            this.gridColumnCount = gridColumnCount;
        }
    }

    protected void setUpDownPullable(UpDownPullable upDownPullable) {
        // A null callback is ignored, so once a callback is set it cannot be cleared. The other
        // setters that check for null behave the same way.
        if (upDownPullable == null) {
            return;
        }
        this.upDownPullable = upDownPullable;
    }

    protected void setLayoutManagerType(LayoutManagerType layoutManagerType) {
        if (layoutManagerType == null) {
            return;
        }
        this.layoutManagerType = layoutManagerType;
    }

    protected void setPullMode(PullMode pullMode) {
        if (pullMode == null) {
            return;
        }
        this.pullMode = pullMode;
    }

    protected void initRecyleViewAdapter(RecyclerView.Adapter adapter) {
        // Whether an adapter was set before the view is created decides whether initPullView
        // configures the list at all.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
    }

    protected void setDividerItemDecorationSettings(DividerItemDecorationSettings dividerItemDecorationSettings) {
        if (dividerItemDecorationSettings == null) {
            return;
        }
        this.dividerItemDecorationSettings = dividerItemDecorationSettings;
    }

    protected void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    //--------------------------------------- CallBack--------------------------------------------------

    private boolean checkNetConnect() {
        // Besides reporting connectivity, an offline result finishes any refresh or load-more
        // animation, so a caller that bails out when offline leaves no spinner running.
        boolean isConnect = true;
        if (!NetUtils.isConnected()) {
            dismissUploadOrRefresh();
            isConnect = false;
        }
        return isConnect;
    }

    private void addLoadingListener() {
        // These callbacks read upDownPullable when they fire, so a callback set after registration
        // is still used.
        recycleView.setLoadingListener(new UpDownPullListener() {
            @Override
            public void onRefresh() {
                Logger.d("onRefresh");
                if (checkNetConnect()) {
                    if (upDownPullable != null) {
                        // refresh data here
                        Logger.d("send timer ");
                        upDownPullable.downPullRefresh();
                    }
                } else {
                    // Earlier alerts are cleared so that repeated failed pulls show one message,
                    // displayed inside the status layout.
                    Crouton.clearCroutonsForActivity(getActivity());
                    Crouton.makeText(getActivity(), R.string.str_down_refresh_failed, Style.ALERT, statusLayout).show();
                }
            }

            @Override
            public void onLoadMore() {
                Logger.d("onLoadMore");
                // Load-more needs existing content. With a content count of 0, no network or no
                // callback, loadMoreComplete ends the attempt at once instead of calling
                // upPullLoadMore.
                int itemCount = recycleView.getContentCount();
                if (checkNetConnect() && upDownPullable != null && itemCount > 0) {
                    upDownPullable.upPullLoadMore();
                } else {
                    recycleView.loadMoreComplete();
                }
            }
        });
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                // Retry from the error state. When online, the layout switches to loading before
                // the callback is asked to load again. When offline, the error state stays and a
                // toast is shown.
                if (checkNetConnect()) {
                    showLoading();
                    if (upDownPullable != null) {
                        upDownPullable.loadingData();
                    }
                } else {
                    ToastTool.show(R.string.str_network_invalid_tip);
                }
            }
        });
    }


    //--------------------------------------- FUNCTION--------------------------------------------------

    private void setPullStatus(PullMode pullMode) {
        // This does nothing until both an adapter and the list exist.
        if (checkViewNull()) {
            return;
        }
        switch (pullMode) {
            case ONLY_DONW_PULL:
                recycleView.setPullRefreshEnabled(true);
                recycleView.setLoadingMoreEnabled(false);
                break;
            case ONLY_UP_PULL:
                recycleView.setPullRefreshEnabled(false);
                recycleView.setLoadingMoreEnabled(true);
                break;
            case NO_PULL:
                recycleView.setPullRefreshEnabled(false);
                recycleView.setLoadingMoreEnabled(false);
                break;
            // ALL_PULL, and any value not listed above, enables both directions.
            case ALL_PULL:
            default:
                recycleView.setPullRefreshEnabled(true);
                recycleView.setLoadingMoreEnabled(true);
                break;
        }

    }

    private boolean checkViewNull() {
        if (adapter == null || recycleView == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The view is only stored here. It is added to the list on the first initPullView, so calls
     * made after that do not change the current list.
     */
    public void addHeaderView(View view) {
        this.headView = view;
    }

    public void addFooterView(View view) {
        this.footView = view;
    }

    /**
     * The tip is used by the private showEmpty, which checkDataEmpty calls.
     */
    public void addEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    private void addView() {
        if (headView != null) {
            recycleView.addHeaderView(headView);
        }
        if (footView != null) {
            recycleView.addFootView(footView);
        }
    }


    //--------------------------------------- FUNCTION--------------------------------------------------

    public UpDownPullable getUpDownPullable() {
        return upDownPullable;
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }

    public void dismissUploadOrRefresh() {
        // Nothing happens before the view exists; otherwise only the animation that is actually
        // running is finished.
        if (null != recycleView) {
            if (recycleView.isRefreshingData()) {
                recycleView.refreshComplete();
            }
            if (recycleView.isLoadingData()) {
                recycleView.loadMoreComplete();
            }
        }
    }

    /**
     * This stops the spinners, notifies the wrap adapter rather than the inner adapter, and
     * switches to content even when the data is empty. Callers that want the empty state call
     * checkDataEmpty afterwards.
     */
    public void noticeAdapterDataChange() {
        dismissUploadOrRefresh();
        if (recycleView != null) {
            WrapAdapter wrapAdapter = recycleView.getWrapAdapter();
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    /**
     * The list shows its rows again each time the model dispatches an event of this type.
     */
    public void setEventDispatcher(BaseUIModel model, String eventType) {
        // noticeAdapterDataChange checks for missing views, so events may arrive before the
        // fragment's view is created.
        model.addListener(eventType, new EventListener() {
            @Override
            public void onEvent(Event e) {
                noticeAdapterDataChange();
            }
        });
    }

    public void showContent() {
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    public boolean checkDataEmpty() {
        // A missing list counts the same as no content: both show the empty state with emptyTip
        // and return true.
        if (recycleView == null || recycleView.getContentCount() <= 0) {
            showEmpty();
            return true;
        } else {
            return false;
        }
    }

    public void showLoading() {
        if (statusLayout != null) {
            statusLayout.showLoading();
        } else {
            Logger.d("(statusLayout == null)");
        }
    }


    public void showError() {
        if (statusLayout != null) {
            statusLayout.showError(null);
        }
    }

    private void showEmpty() {
        if (statusLayout != null) {
            // Starts from the default status entity and replaces only its empty-content tip with
            // emptyTip.
            statusLayout.showEmpty(StatusLayoutEntity.getDefault().setEmptyContentTip(emptyTip));
        }
    }

    public void showEmpty(int tip) {
        if (statusLayout != null) {
            // The given tip goes straight to the status layout, unlike the no-argument variant,
            // which uses emptyTip.
            statusLayout.showEmpty(tip);
        }
    }

    public boolean isContent() {
        // Unlike the other status helpers, this one does not check statusLayout, so the view must
        // already have been created.
        return statusLayout.isContent();
    }

    public void notifyItemChanged(int position) {
        WrapAdapter wrapAdapter = recycleView.getWrapAdapter();
        // Wrap adapter positions include header rows, so the data position is shifted by the
        // header count. For example, with one header, data position 0 is notified as 1.
        wrapAdapter.notifyItemChanged(wrapAdapter.getHeadersCount() + position);
    }

    public void scrollToPosition(int position) {
        recycleView.scrollToPosition(position);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recycleView != null) {
            // Removing the decoration keeps the next initPullView, which adds a new one to the
            // same reused list, from stacking dividers.
            if (itemDecoration != null) {
                recycleView.removeItemDecoration(itemDecoration);
            }
            recycleView.removeAllViews();
        }
        // The cached rootView may still be attached to its old container. Android lets a view have
        // only one parent, so it is detached here so that initView can return it again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
