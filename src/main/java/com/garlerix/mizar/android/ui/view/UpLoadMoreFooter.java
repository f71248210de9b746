/*
 * Pull-to-load footer for a list: onMove grows its height with the drag and switches to loading
 * once it reaches MEASURED_HEIGHT, and releaseAction then holds it at that height or animates it
 * back to zero. The height lives in the layout params and changes through a 300 ms ValueAnimator.
 * Entering loading arms a 10-second timeout whose handler shows a toast and switches to failed.
 * Done and failed show a tip and collapse after 500 ms.
 */
package com.garlerix.mizar.android.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.xrecycleview.BaseRefreshHeader;
import com.base.view.view.xrecycleview.SimpleViewSwithcer;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AVLoadingIndicatorView;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.TaskHandler;

public class UpLoadMoreFooter extends LinearLayout implements BaseRefreshHeader {
    //正常
    private static final int STATE_NORMAL = 0;
    //加载中
    private static final int STATE_REFRESHING = 2;
    //完成
    private static final int STATE_DONE = 3;
    //加载失败
    private static final int STATE_FAIL = 4;

    @Bind(R.id.footProgress)
    SimpleViewSwithcer footProgress;
    @Bind(R.id.tvLoadMoreTip)
    TextView tvLoadMoreTip;

    private Context context;
    /**
     * Static, so each footer overwrites it in initView and all footers share the last measured
     * value; 60 only holds until a footer is built.
     */
    public static int MEASURED_HEIGHT = 60;

    private int state = STATE_NORMAL;

    private TimeOutHandler timeOutHandler = new TimeOutHandler(this);

    LinearLayout container;

    public UpLoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public boolean isLoading() {
        return state == STATE_REFRESHING;
    }

    public UpLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and attaching returns this footer itself, so container and
        // this are the same view, and the height helpers read and write this footer's own layout
        // params.
        container = (LinearLayout) inflater.inflate(R.layout.xrecycleview_footer, this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        this.setLayoutParams(lp);
        ButterKnife.bind(container);
        //获取组件测量高度,以便由组件高度值来重置组件高度
        measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This measured content height is the threshold at which onMove and releaseAction switch
        // to loading.
        MEASURED_HEIGHT = getMeasuredHeight();
        //重置加载更多组件高度
        reset();
    }

    /**
     * 设置加载样式
     *
     * @param style 如果使用自带样式 可以使用自带样式的View的Id
     */
    public void setProgressStyle(int style) {
        // A style of -1 selects the platform's default spinning ProgressBar; any other value is
        // passed as an indicator id to an AVLoadingIndicatorView with a grey tint.
        if (style == -1) {
            footProgress.setView(new ProgressBar(context, null, android.R.attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(this.getContext());
            progressView.setIndicatorColor(0xffB5B5B5);
            progressView.setIndicatorId(style);
            footProgress.setView(progressView);
        }
    }

    /**
     * 设置上拉加载显示的状态
     */
    public void setState(int state) {
        // Repeated calls with the current state return here, so staying in loading does not
        // restart the 10-second timeout.
        if (state == this.state) {
            return;
        }
        this.state = state;
        switch (state) {
            case STATE_REFRESHING:
                // Any earlier timeout is cancelled before a new 10000 ms one is armed; if that one
                // is still pending when it runs out, the handler marks the load as failed.
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                timeOutHandler.sendSucessDelayedMessage(10000L);
                tvLoadMoreTip.setText(context.getText(R.string.listview_loading));
                break;
            case STATE_NORMAL:
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                break;
            // Done and failed both cancel the timeout, show their tip and shrink the footer after
            // 500 ms, but leave the state as it is.
            case STATE_DONE:
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                tvLoadMoreTip.setText(context.getText(R.string.loading_done));
                Handler reset = new Handler();
                reset.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);
                break;
            case STATE_FAIL:
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                tvLoadMoreTip.setText(context.getText(R.string.loading_failed));
                Handler reset0 = new Handler();
                reset0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisiableHeight();
        if (height == 0)
            isOnRefresh = false;
        if (state == STATE_REFRESHING) {
            isOnRefresh = true;
        }
        // Example with MEASURED_HEIGHT 60: releasing at 70 while not loading enters loading,
        // animates to 60 and returns true; releasing at 40 animates to 0 and returns false unless
        // the footer was already loading.
        if (getVisiableHeight() > MEASURED_HEIGHT
                && state != STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        int destHeight = 0;
        if (state == STATE_REFRESHING) {
            destHeight = MEASURED_HEIGHT;
        }
        smoothScrollTo(destHeight);
        return isOnRefresh;
    }

    @Override
    public void refreshComplate() {

    }

    @Override
    public void onMove(float delta) {
        float deltaTmp = Math.abs(delta);
        // Only the size of delta counts, so a drag in either direction grows the footer. Example
        // with MEASURED_HEIGHT 60: a visible height of 50 and a delta of -20 give 70, which is
        // under the cap of 90, and since 70 >= 60 the state turns to loading.
        if (getVisiableHeight() > 0 || deltaTmp > 0) {
            int scrollHeight = (int) (getVisiableHeight() + deltaTmp);
            // 不超过1.5倍，为了防止拉的过多
            if (scrollHeight > MEASURED_HEIGHT * 1.5) {
                scrollHeight = (int) (MEASURED_HEIGHT * 1.5);
            }
            setVisiableHeight(scrollHeight);
            this.setVisibility(VISIBLE);
            if (state != STATE_REFRESHING
                    && getVisiableHeight() >= MEASURED_HEIGHT) {
                setState(STATE_REFRESHING);
            }
        }
    }

    public void reset() {
        smoothScrollTo(0);
    }

    /**
     * Negative heights are clamped to 0, and reassigning the params makes the view lay out again
     * at the new height.
     */
    public void setVisiableHeight(int height) {
        if (height < 0)
            height = 0;
        ViewGroup.LayoutParams lp = container
                .getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        ViewGroup.LayoutParams lp = container
                .getLayoutParams();
        return lp.height;
    }


    // 开始自动滚动
    private void smoothScrollTo(int destHeight) {
        // Animates from the current height to destHeight over 300 ms, writing each value into the
        // layout params through the update listener.
        ValueAnimator animator = ValueAnimator.ofInt(getVisiableHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisiableHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }


    /**
     * 加载超时处理
     */
    //**********TimeOutHandler start**********//
    static class TimeOutHandler extends TaskHandler<UpLoadMoreFooter> {

        public TimeOutHandler(UpLoadMoreFooter upLoadMoreFooter) {
            super(upLoadMoreFooter);
        }

        /**
         * Runs when the delayed message armed by the loading branch of setState is delivered: it
         * shows the network timeout tip as a toast and moves the footer to STATE_FAIL, which
         * collapses it after 500 ms.
         */
        @Override
        public void onTaskOk(UpLoadMoreFooter upLoadMoreFooter, Message msg) {
            super.onTaskOk(upLoadMoreFooter, msg);

            String strTimeoutTip = Common.getResString(R.string.str_net_timeout_tip);

            ToastTool.show(strTimeoutTip);

            upLoadMoreFooter.setState(STATE_FAIL);
        }

    }

    //**********TimeOutHandler end**********//
}
