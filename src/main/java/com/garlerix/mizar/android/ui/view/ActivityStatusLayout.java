/*
 * Switches its children between a content state and three overlays (loading, empty, error),
 * tracking the current one in a state string so that repeating a show call changes no views.
 * Children added without an overlay tag are recorded as content views. Each overlay is inflated on
 * first use and afterwards only toggled by visibility. Every show call first cancels any pending
 * timeout message. showLoading then queues a new one, and TimeOutHandler, if the layout is still
 * loading when it fires, shows a toast and switches to content.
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

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.base.view.RotateLoading;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.logic.uimodels.mine.ActStatusModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.TaskHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityStatusLayout extends RelativeLayout {
    /**
     * state is compared to these by equals. It starts as CONTENT, so calling showContent on a
     * fresh layout changes nothing.
     */
    private final String CONTENT = "CONTENT";
    private final String LOADING = "LOADING";
    private final String EMPTY = "EMPTY";
    private final String ERROR = "ERROR";

    /**
     * These tags mark overlay views so the addView override keeps them out of contentViews.
     */
    private static final String TAG_LOADING = "ActivityStatusLayout.TAG_LOADING";
    private static final String TAG_EMPTY = "ActivityStatusLayout.TAG_EMPTY";
    private static final String TAG_ERROR = "ActivityStatusLayout.TAG_ERROR";
    /**
     * Overwritten each time an overlay is added; it holds no state between calls.
     */
    private RelativeLayout.LayoutParams layoutParams;

    @ViewInject(R.id.loadingStateRotateLoading)
    private RotateLoading loadingStateRotateLoading;

    @ViewInject(R.id.loadingStateRelativeLayout)
    private RelativeLayout loadingStateRelativeLayout; //内容视图区域content

    @ViewInject(R.id.emptyStateRelativeLayout)
    private RelativeLayout emptyStateRelativeLayout; //内容视图区域content

    @ViewInject(R.id.errorStateRelativeLayout)
    private RelativeLayout errorStateRelativeLayout; //内容视图区域content

    @ViewInject(R.id.emptyStateImageView)
    private GarleRixImageView emptyStateImageView; //内容视图区域图片

    @ViewInject(R.id.errorStateImageView)
    private GarleRixImageView errorStateImageView; //内容视图区域图片

    @ViewInject(R.id.emptyStateTitleTextView)
    private GarlerixTextView emptyStateTitleTextView; //内容视图区域标题

    @ViewInject(R.id.errorStateTitleTextView)
    private GarlerixTextView errorStateTitleTextView; //内容视图区域标题

    @ViewInject(R.id.emptyStateContentTextView)
    private GarlerixTextView emptyStateContentTextView; //内容视图区域文字内容

    @ViewInject(R.id.errorStateContentTextView)
    private GarlerixTextView errorStateContentTextView; //内容视图区域文字内容

    private View emptyView;

    /**
     * Holds, in insertion order, each child whose tag is none of the three overlay tags. This
     * includes children declared in XML.
     */
    private List<View> contentViews = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Every show method calls removeMessages on this handler, and only showLoading queues a new
     * message on it.
     */
    private TimeOutHandler timeOutHandler = new TimeOutHandler(this);

    private String state = CONTENT;

    /**
     * This stays null when the one-argument constructor was used.
     */
    private ViewParamsModel viewParamsModel;

    public ActivityStatusLayout(Context context) {
        super(context);
        init(context);
    }

    public ActivityStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    public ActivityStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        viewParamsModel = LayoutParamsUtils.getLayoutParams(context, attrs);
    }

    /**
     * Every constructor calls this; only the AttributeSet ones set viewParamsModel. Every overlay
     * inflation needs the inflater.
     */
    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Applies template layout params derived from the XML attributes read in the constructor. It
     * uses the application context rather than this view's context.
     */
    public void initParams() {
        LayoutParamsUtils.genTemplateLayoutParams(BaseApplication.getInstance(), this, viewParamsModel);
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // An untagged child is content, and so is one tagged with any other value. Example: a
        // custom empty view from showEmpty(int) is tagged TAG_EMPTY before it is added, so it is
        // skipped here.
        if (child.getTag() == null || (!child.getTag().equals(TAG_LOADING) && !child.getTag().equals(TAG_EMPTY) && !child.getTag().equals(TAG_ERROR))) {
            contentViews.add(child);
        }
    }

    public void showContent(ActStatusModel contentModel) {
        // Runs even when the state is already CONTENT, so a pending loading timeout is always
        // dropped.
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        if (!state.equals(CONTENT)) {
            state = CONTENT;
            hideLoadingView();
            hideEmptyView();
            hideErrorView();
            setContentVisibility(true, contentModel);
        }
    }

    public void showLoading(ActStatusModel loadingModel) {
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        // This is queued before the state check, so every call restarts the 10000 ms window.
        // Example: calls at 0 s and 4 s give a timeout at 14 s.
        timeOutHandler.sendSucessDelayedMessage(null, 10000);
        if (!state.equals(LOADING)) {
            state = LOADING;
            hideEmptyView();
            hideErrorView();
            setLoadingView();
            // Hides content views, except those whose ids the model lists as skip ids.
            setContentVisibility(false, loadingModel);
        }
    }

    public void showEmpty(ActStatusModel emptyModel) {
        // Unlike showEmpty(int), this hides the loading and error overlays and the content views.
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        if (!state.equals(EMPTY)) {
            state = EMPTY;
            hideLoadingView();
            hideErrorView();
            setEmptyView();
            setContentVisibility(false, emptyModel);
        }
    }

    /**
     * Inflates a fresh view from resID, in place of the one an earlier call added, and adds it
     * full-size and centred as an empty overlay. The loading, error and content views are not
     * touched here. hideEmptyView() hides this view later.
     */
    public void showEmpty(int resID) {
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        // If the state is already EMPTY, whichever showEmpty set it, no new view is inflated.
        if (!state.equals(EMPTY)) {
            state = EMPTY;
            // Removes the view from the previous call, so repeated calls leave one custom empty
            // view in the layout.
            removeView(emptyView);
            // With a null root, any layout params on the inflated root are not applied; the
            // full-size centred params below are used instead.
            emptyView = inflater.inflate(resID, null);
            emptyView.setTag(TAG_EMPTY);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(emptyView, layoutParams);
        }
    }

    public void showError(ActStatusModel errorModel) {
        timeOutHandler.removeMessages(TaskHandler.TASK_OK);
        if (!state.equals(ERROR)) {
            state = ERROR;
            hideLoadingView();
            hideEmptyView();
            setErrorView();
            // Only the error image gets the model's listener. Without one, any listener set by an
            // earlier call stays on the image.
            if (errorModel != null && errorModel.getOnClickListener() != null) {
                errorStateImageView.setOnClickListener(errorModel.getOnClickListener());
                setContentVisibility(false, errorModel);
            } else {
                setContentVisibility(false, errorModel);
            }
        }
    }

    /**
     * Returns one of the four state constants.
     */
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

    //设置加载视图
    private void setLoadingView() {
        if (null == loadingStateRelativeLayout) {
            // The first call inflates the layout, and inject fills this layout's @ViewInject
            // fields from views found in it. The injected loadingStateRelativeLayout, not the
            // local view, is what gets added.
            View view = inflater.inflate(R.layout.progress_loading_view, null);
            ViewUtils.inject(this, view);
            // The tag must be set before addView, or the override would record the overlay as a
            // content view.
            loadingStateRelativeLayout.setTag(TAG_LOADING);
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(loadingStateRelativeLayout, layoutParams);
            loadingStateRotateLoading.start();
        } else {
            loadingStateRelativeLayout.setVisibility(VISIBLE);
            loadingStateRotateLoading.start();
        }
    }

    //设置空数据视图
    private void setEmptyView() {
        if (null == emptyStateRelativeLayout) {
            View view = inflater.inflate(R.layout.progress_empty_view, null);
            ViewUtils.inject(this, view);
            emptyStateRelativeLayout.setTag(TAG_EMPTY);
            // The image and text views size themselves only after inflation, once the injected
            // fields are non-null.
            emptyStateImageView.initParams();
            emptyStateTitleTextView.initParams();
            emptyStateContentTextView.initParams();
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(emptyStateRelativeLayout, layoutParams);
        } else {
            emptyStateRelativeLayout.setVisibility(VISIBLE);
        }
    }

    //设置错误视图
    private void setErrorView() {
        if (null == errorStateRelativeLayout) {
            View view = inflater.inflate(R.layout.progress_error_view, null);
            ViewUtils.inject(this, view);
            errorStateRelativeLayout.setTag(TAG_ERROR);
            errorStateImageView.initParams();
            errorStateTitleTextView.initParams();
            errorStateContentTextView.initParams();
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(errorStateRelativeLayout, layoutParams);
        } else {
            errorStateRelativeLayout.setVisibility(VISIBLE);
        }
    }

    //隐藏加载视图
    private void hideLoadingView() {
        if (null != loadingStateRelativeLayout) {
            loadingStateRelativeLayout.setVisibility(GONE);
        }
    }

    //隐藏空视图
    private void hideEmptyView() {
        // Hides both the built-in empty overlay and the custom one from showEmpty(int), since
        // either can be showing in the EMPTY state.
        if (null != emptyStateRelativeLayout) {
            emptyStateRelativeLayout.setVisibility(GONE);
        }
        if (null != emptyView) {
            emptyView.setVisibility(GONE);
        }
    }

    //隐藏错误视图
    private void hideErrorView() {
        if (null != errorStateRelativeLayout) {
            errorStateRelativeLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns true only when the model is non-null, has a non-empty skip list, and that list
     * contains v's id. A view without an id has View.NO_ID and matches only if that value is
     * listed.
     */
    private boolean containsSkipId(View v, ActStatusModel actStatusModel) {
        boolean contains = false;
        if (actStatusModel != null) {
            List<Integer> skipIds = actStatusModel.getSkipIds();
            if (skipIds != null && skipIds.size() > 0) {
                if (skipIds.contains(v.getId())) {
                    contains = true;
                }
            }
        }
        return contains;
    }

    //处理内容视图的显示与隐藏
    private void setContentVisibility(boolean contentVisible, ActStatusModel actStatusModel) {
        // Example: with skip ids [toolbar id], the toolbar keeps its current visibility and every
        // other content view is set. When the timeout calls showContent(null), nothing is skipped,
        // so every content view becomes VISIBLE.
        for (View v : contentViews) {
            if (!containsSkipId(v, actStatusModel)) {
                v.setVisibility(contentVisible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Handles the delayed message that showLoading queues. It is static, so it reaches the layout
     * only through the instance passed to onTaskOk.
     */
    static class TimeOutHandler extends TaskHandler<ActivityStatusLayout> {
        public TimeOutHandler(ActivityStatusLayout activityStatusLayout) {
            super(activityStatusLayout);
        }

        @Override
        public void onTaskOk(ActivityStatusLayout activityStatusLayout, Message msg) {
            super.onTaskOk(activityStatusLayout, msg);
            // If another show call has already left the LOADING state, the message does nothing.
            if (activityStatusLayout.isLoading()) {
                String strTimeoutTip = Common.getResString(R.string.str_timeout_tip);
                ToastTool.show(strTimeoutTip);
                // A null model has no skip ids, so every content view is made visible.
                activityStatusLayout.showContent(null);
            }
        }
    }
}
