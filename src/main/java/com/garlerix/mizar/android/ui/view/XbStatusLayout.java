/*
 * A RelativeLayout that shows one of four states over its own children: content, loading, empty or
 * error. Children added without a status tag are recorded as content views, which are shown or
 * hidden as a group. The loading, error and empty views are inflated on first use and then
 * toggled. showLoading arms a delayed message on TimeOutHandler and the other show methods cancel
 * it. If that message arrives while the layout is still loading, the layout reports a timeout or
 * switches to error.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.common.ActStatusLayoutErrorHolder;
import com.garlerix.mizar.android.ui.view.holder.common.ActStatusLayoutLoadingHolder;
import com.garlerix.mizar.android.ui.view.widget.InitParamsInterface;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.logic.uimodels.mine.StatusLayoutEntity;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.TaskHandler;

import java.util.ArrayList;
import java.util.List;

public class XbStatusLayout extends RelativeLayout implements InitParamsInterface {
    public static final String TAG_LOADING = "ActivityStatusLayout.TAG_LOADING";
    public static final String TAG_EMPTY = "ActivityStatusLayout.TAG_EMPTY";
    public static final String TAG_ERROR = "ActivityStatusLayout.TAG_ERROR";
    // Message code of the delayed loading-timeout message
    private static final int TIMEOUT_MSG_CODE = TaskHandler.TASK_OK;
    private final String CONTENT = "CONTENT";
    private final String LOADING = "LOADING";
    private final String EMPTY = "EMPTY";
    private final String ERROR = "ERROR";
    /**
     * Starting as CONTENT means a first showContent only makes the layout visible, because its
     * branch is skipped when nothing has been hidden yet.
     */
    private String state = CONTENT;
    private LayoutInflater inflater;

    /**
     * Delay passed to the timeout message on each showLoading; setTimeoutTimes affects later calls
     * only.
     */
    private long timeoutTimes = 10000;

    private List<View> contentViews = new ArrayList<>();


    private ActStatusLayoutLoadingHolder loadingView;
    private ActStatusLayoutErrorHolder errorView;

    private EmptyView emptyView = new EmptyView();

    private ViewParamsModel viewParamsModel;


    private LoadErrorRefreshInterface loadErrorRefreshInterface;
    private TimeOutHandler timeOutHandler = new TimeOutHandler(this);

    public void setLoadErrorRefreshInterface(LoadErrorRefreshInterface loadErrorRefreshInterface) {
        this.loadErrorRefreshInterface = loadErrorRefreshInterface;
    }

    private LoadTimeOutInterface loadTimeOutInterface;

    public void setLoadTimeOutInterface(LoadTimeOutInterface loadTimeOutInterface) {
        this.loadTimeOutInterface = loadTimeOutInterface;
    }

    public XbStatusLayout(Context context) {
        super(context);
        init(context);
    }

    public XbStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Only the attribute constructors fill viewParamsModel, so with the one-argument
        // constructor initParams passes null to genTemplateLayoutParams.
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    public XbStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
    }

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Hidden until the first show call, and each show call sets VISIBLE before doing anything
        // else.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
    }

    /**
     * ViewGroup routes its other addView overloads and XML inflation through this one, so every
     * child is sorted here. A child whose tag equals one of the three TAG strings counts as a
     * status view and stays out of contentViews.
     */
    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getTag() == null
                || (!child.getTag().equals(TAG_LOADING)
                && !child.getTag().equals(TAG_EMPTY)
                && !child.getTag().equals(TAG_ERROR))) {
            contentViews.add(child);
        }
    }

    public void showContent() {
        // Cancelling first keeps a pending timeout from replacing the content with an error.
        timeOutHandler.removeMessages(TIMEOUT_MSG_CODE);
        setVisibility(View.VISIBLE);
        if (!state.equals(CONTENT)) {
            state = CONTENT;
            hideLoadingView();
            hideEmptyView();
            hideErrorView();
            setContentVisibility(true, null);
        }
    }

    public void showLoading() {
        timeOutHandler.removeMessages(TIMEOUT_MSG_CODE);
        // The pending message is removed and sent again on every call, even when already loading.
        // With the default 10000, calls at 0 and at 4000 move the timeout to 14000.
        timeOutHandler.sendSucessDelayedMessage(timeoutTimes);
        setVisibility(View.VISIBLE);
        if (!state.equals(LOADING)) {
            state = LOADING;
            hideEmptyView();
            hideErrorView();
            setLoadingView();
            // A null model means there are no skip ids, so every content view is hidden.
            setContentVisibility(false, null);
        }
    }

    public void showEmpty(StatusLayoutEntity emptyModel) {
        timeOutHandler.removeMessages(TIMEOUT_MSG_CODE);
        setVisibility(View.VISIBLE);
        if (!state.equals(EMPTY)) {
            state = EMPTY;
            hideLoadingView();
            hideErrorView();
            setContentVisibility(false, null);
            setEmptyView(emptyModel);
        } else {
            setEmptyView(emptyModel);
        }
    }

    /**
     * This overload runs even when the state is already EMPTY, inflating a new view on each call in
     * place of the one an earlier call added. It is kept in rootView for hiding.
     */
    public void showEmpty(int resID) {
        timeOutHandler.removeMessages(TIMEOUT_MSG_CODE);
        setVisibility(View.VISIBLE);
        hideLoadingView();
        hideErrorView();
        setContentVisibility(false, null);
        state = EMPTY;
        removeView(emptyView.rootView);
        emptyView.rootView = inflater.inflate(resID, this, false);
        emptyView.rootView.setTag(TAG_EMPTY);
        LayoutParamsUtils.init(emptyView.rootView);
        // -1 is MATCH_PARENT for both width and height, the same size used for every status view.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(emptyView.rootView, layoutParams);
    }

    public void showError(StatusLayoutEntity errorModel) {
        timeOutHandler.removeMessages(TIMEOUT_MSG_CODE);
        setVisibility(View.VISIBLE);
        // A second showError while already in ERROR is ignored, so its model, including a new tip,
        // is not shown.
        if (!state.equals(ERROR)) {
            state = ERROR;
            hideLoadingView();
            hideEmptyView();
            setErrorView(errorModel);
            // Content views whose ids are in the error model's skip list are left untouched, so
            // they stay visible under the error view if they already were.
            setContentVisibility(false, errorModel);
        }
    }

    public String getState() {
        return state;
    }

    public boolean isContent() {
        return state.equals(CONTENT);
    }

    public boolean isLoading() {
        return state.equals(LOADING);
    }

    public boolean isEmpty() {
        return state.equals(EMPTY);
    }

    public boolean isError() {
        return state.equals(ERROR);
    }

    private void setLoadingView() {
        // Inflated and added only once. Later calls just call start on the holder, and
        // hideLoadingView calls pause instead of removing the view.
        if (loadingView == null) {
            View view = inflater.inflate(R.layout.status_layout_loading, this, false);
            loadingView = new ActStatusLayoutLoadingHolder(view);
            LayoutParams layoutParams = new LayoutParams(-1, -1);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(view, layoutParams);
        }
        loadingView.start();
    }

    private void hideLoadingView() {
        if (loadingView != null)
            loadingView.pause();
    }

    private void setErrorView(StatusLayoutEntity errorModel) {
        if (errorView == null) {
            View view = inflater.inflate(R.layout.status_layout_error, this, false);
            // The holder gets the refresh listener that is set when it is first inflated, so
            // setLoadErrorRefreshInterface must be called before the first error to take effect.
            errorView = new ActStatusLayoutErrorHolder(view, loadErrorRefreshInterface);
            LayoutParams layoutParams = new LayoutParams(-1, -1);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(view, layoutParams);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        errorView.initData(errorModel, 0);
    }

    private void hideErrorView() {
        if (errorView != null)
            errorView.setVisibility(View.GONE);
    }


    private void setEmptyView(StatusLayoutEntity statusLayoutModel) {
        // A null rlEmptyStatus marks the first call, and ButterKnife.bind then fills both
        // EmptyView fields from the inflated view. statusLayoutModel must be non-null on both
        // paths because its tip is read.
        if (emptyView.rlEmptyStatus == null) {
            View view = inflater.inflate(R.layout.status_layout_empty, this, false);
            ButterKnife.bind(emptyView, view);
            // Tagged before addView so that the override does not record the empty view as
            // content.
            emptyView.rlEmptyStatus.setTag(TAG_EMPTY);
            emptyView.tvEmptyStatusTip.initParams();
            LayoutParams layoutParams = new LayoutParams(-1, -1);
            layoutParams.addRule(CENTER_IN_PARENT);
            emptyView.tvEmptyStatusTip.setText(statusLayoutModel.getEmptyContentTip());
            addView(emptyView.rlEmptyStatus, layoutParams);
        } else {
            emptyView.tvEmptyStatusTip.setText(statusLayoutModel.getEmptyContentTip());
            emptyView.rlEmptyStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bound view and a resource view from showEmpty(int) may both exist, so each one is hidden
     * when present.
     */
    private void hideEmptyView() {
        if (emptyView.rlEmptyStatus != null)
            emptyView.rlEmptyStatus.setVisibility(GONE);
        if (emptyView.rootView != null)
            emptyView.rootView.setVisibility(GONE);
    }

    /**
     * True only when the model has a non-empty skip list that holds the view's id. A null model, a
     * null list or an unlisted id gives false. For example, listing a toolbar's id keeps that
     * toolbar unchanged while the others are hidden.
     */
    private boolean containsSkipId(View view, StatusLayoutEntity statusLayoutModel) {
        boolean skip = false;
        if (statusLayoutModel != null) {
            List<Integer> skipIds = statusLayoutModel.getSkipIds();
            if (skipIds != null && skipIds.size() > 0 && skipIds.contains(view.getId()))
                skip = true;
        }
        return skip;
    }


    public void setTimeoutTimes(long timeoutTimes) {
        this.timeoutTimes = timeoutTimes;
    }

    /**
     * When b is true, each content view not skipped becomes VISIBLE. When b is false, it becomes
     * GONE and takes up no space.
     */
    private void setContentVisibility(boolean b, StatusLayoutEntity statusLayoutModel) {
        for (View view : contentViews) {

            if (!containsSkipId(view, statusLayoutModel)) {
                view.setVisibility(b ? VISIBLE : GONE);
            }
        }
    }

    public interface LoadErrorRefreshInterface {
        void loadFailedRefresh();
    }

    public interface LoadTimeOutInterface {
        void loadTimeOut();
    }


    /**
     * The two bound fields are package-visible so the binder class can assign them. rootView is
     * set only by showEmpty(int).
     */
    final static class EmptyView {
        @Bind(R.id.rlEmptyStatus)
        RelativeLayout rlEmptyStatus;
        @Bind(R.id.tvEmptyStatusTip)
        XbTextView tvEmptyStatusTip;
        private View rootView;
    }

    /**
     * Built with the layout it serves, and receives the delayed message that showLoading sends.
     */
    static class TimeOutHandler extends TaskHandler<XbStatusLayout> {

        public TimeOutHandler(XbStatusLayout context) {
            super(context);
        }

        @Override
        public void onTaskOk(XbStatusLayout layout, Message msg) {
            super.onTaskOk(layout, msg);
            // The state is checked again so that a delivered timeout does nothing once the layout
            // has left LOADING.
            if (layout.isLoading()) {
                if (layout.loadTimeOutInterface != null) {
                    layout.loadTimeOutInterface.loadTimeOut();
                } else {
                    String timeOutStr = Common.getResString(R.string.str_load_timeout_click_reload_tip);
                    // With no listener set, the fallback shows the default entity with a timeout
                    // tip. showError runs its branch here because the state is still LOADING.
                    layout.showError(StatusLayoutEntity.getDefault().setErrorContentTip(timeOutStr));
                }
            }
        }
    }

}
