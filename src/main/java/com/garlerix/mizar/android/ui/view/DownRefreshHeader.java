/*
 * Pull-to-refresh header whose visible height follows the user's drag and whose integer state (0
 * idle, 1 release-to-refresh, 2 refreshing, 3 done, 4 failed) decides what the arrow, the spinner
 * and the status text show. onMove grows or shrinks the inner container and switches between
 * states 0 and 1 around measuredHeight. releaseAction then either enters state 2 and settles at
 * measuredHeight, or collapses to zero. Entering state 2 arms a ten-second timeout on
 * timeOutHandler, which shows a toast and moves to state 4. Each handled state change first
 * cancels any pending timeout, and states 3 and 4 call reset after 500 ms, which collapses the
 * header and returns to state 0.
 */
package com.garlerix.mizar.android.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.xrecycleview.BaseRefreshHeader;
import com.base.view.view.xrecycleview.SimpleViewSwithcer;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AVLoadingIndicatorView;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.TaskHandler;

public class DownRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    LinearLayout container;
    ImageView arrowImageView;
    /**
     * Holds the loading indicator; setProgressStyle swaps the view inside it, and setState shows
     * it only in state 2.
     */
    private SimpleViewSwithcer progressBar;
    TextView statusTextView;


    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * Natural height of the header, taken once during construction; it is the release threshold,
     * the resting height while refreshing, and 1.5 times it is the drag limit.
     */
    public int measuredHeight;
    /**
     * Starts at 0 (idle); setState is the only writer.
     */
    private int state = 0;

    private Context context;

    public DownRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public DownRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        // 初始情况，设置下拉刷新view高度为0
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xrecycleview_header, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        this.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);

        arrowImageView = (ImageView) findViewById(R.id.listview_header_arrow);
        statusTextView = (TextView) findViewById(R.id.tvRefreshStatus);
        progressBar = (SimpleViewSwithcer) findViewById(R.id.listview_header_progressbar);

        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(context);
        progressView.setIndicatorColor(-4868683);
        progressView.setIndicatorId(AVLoadingIndicatorView.BallSpinFadeLoader);
        progressBar.setView(progressView);

        // Both rotations turn the arrow 180 degrees about its centre; fillAfter keeps the final
        // angle so the arrow stays flipped until the reverse animation or clearAnimation runs.
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateDownAnim.setFillAfter(true);
        // Measured here only, so measuredHeight is not refreshed if the layout changes later.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        measuredHeight = getMeasuredHeight();
    }

    /**
     * A style of -1 selects the platform ProgressBar; any other value is passed to
     * AVLoadingIndicatorView as its indicator id, with the same colour used in initView.
     */
    public void setProgressStyle(int style) {
        if (style == -1) {
            progressBar.setView(new ProgressBar(context, null, android.R.attr.progressBarStyle));
        } else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
            progressView.setIndicatorColor(-4868683);
            progressView.setIndicatorId(style);
            progressBar.setView(progressView);
        }
    }

    public void setArrowImageView(int resid) {
        arrowImageView.setImageResource(resid);
    }

    /**
     * 设置下拉刷新状态
     * @param state
     */
	public void setState(int state) {
        // onMove calls this on every move event, so returning on an unchanged state keeps the
        // arrow animation from restarting and the timeout from being re-armed.
        if (state == this.state) {
        	return;
        }

        switch (state) {
            case 0:      // 显示下箭头
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);

                // Coming from state 1 the arrow is held flipped, so it is rotated back; coming
                // from state 2 it was cleared and hidden, so clearing is enough.
                if (this.state == 1) {
                    arrowImageView.startAnimation(rotateDownAnim);
                }
                if (this.state == 2) {
                    arrowImageView.clearAnimation();
                }
                statusTextView.setText(R.string.listview_header_hint_normal);
                break;
            case 1:
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnim);
                statusTextView.setText(R.string.listview_header_hint_release);
                break;

            case 2:      // 显示加载
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                // 10 * 1000 gives a 10000 ms timeout; any later state change removes it, otherwise
                // TimeOutHandler.onTaskOk handles it.
                timeOutHandler.sendSucessDelayedMessage(10 * 1000);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                statusTextView.setText(R.string.refreshing);
                break;

            case 3:        // 显示刷新完毕
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                arrowImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                statusTextView.setText(R.string.refresh_done);
                break;

            case 4:       // 显示加载失败
                timeOutHandler.removeMessages(TaskHandler.TASK_OK);
                arrowImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                statusTextView.setText(R.string.loading_failed);
                // The failure text stays for 500 ms before reset collapses the header and returns
                // to state 0.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);
                break;
        }
        // Stored only after the switch, so the cases above can still read the previous state
        // through this.state.
        this.state = state;

    }

    /**
     * 获取当前状态
     * @return
     */
    public int getState() {
        return state;
    }

    /**
     * 判断是否在刷新状态
     * @return
     */
	public boolean isRefreshing() {
        return state == 2;
    }

    /**
     * 刷新完毕
     */
    @Override
	public void refreshComplate() {
        // Shows the done text, then 500 ms later reset animates the height to 0 and sets state 0.
        setState(3);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                reset();
            }
        }, 500);
    }
    /**
     * 设置下拉刷新可见高度
     * @param height
     */
    public void setVisiableHeight(int height) {
        // Negative heights, such as from an upward drag past zero, are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * 获取下拉刷新可见高度
     * @return
     */
    public int getVisiableHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        return lp.height;
    }

    @Override
	public void onMove(float delta) {
        // Movement is ignored only when the header is hidden and the drag is not downward, so an
        // upward drag at height 0 changes nothing.
        if (getVisiableHeight() > 0 || delta > 0) {
            float scrollHeight = getVisiableHeight() + delta;
            // Example with measuredHeight 100: visible 140 plus delta 30 gives 170, clipped to
            // (int) 150.0 = 150.
            if (scrollHeight > measuredHeight * 1.5) {
                scrollHeight = (int) (measuredHeight * 1.5);
            }
            setVisiableHeight((int) scrollHeight);

            // In states 2 to 4 the height still follows the drag, but the arrow and text are left
            // alone.
            if (state <= 1) { // 未处于刷新状态，更新箭头
                if (getVisiableHeight() > measuredHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
	public boolean releaseAction() {
        // True only when this release starts a refresh; releasing while already refreshing returns
        // false.
        boolean isOnRefresh = false;
        int height = getVisiableHeight();
        if (height == 0) {// not visible.
            isOnRefresh = false;
        }
        if (getVisiableHeight() > measuredHeight && state < 2) {
            setState(2);
            isOnRefresh = true;
        }
        int destHeight = 0;
        // Example with measuredHeight 100: at visible height 120 in state 1 it enters state 2,
        // animates 120 to 100 and returns true; at 80 it animates to 0 and returns false.
        if (state == 2) {
            destHeight = measuredHeight;
        }
        smoothScrollTo(destHeight);

        return isOnRefresh;
    }

    public void reset() {
        // Starts the collapse animation and immediately switches to state 0, restoring the arrow
        // and the normal hint text.
        smoothScrollTo(0);
        setState(0);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates the container height from its current value to destHeight over 300 ms, applying
        // each frame through setVisiableHeight.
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
     * Built in a field initializer with this view as its target; setState uses it to schedule and
     * cancel the timeout message.
     */
    private TimeOutHandler timeOutHandler = new TimeOutHandler(this);


    /**
     * TaskHandler subclass that receives the header as the target of its callbacks.
     */
    static class TimeOutHandler extends TaskHandler<DownRefreshHeader> {

		public TimeOutHandler(DownRefreshHeader target) {
            super(target);
        }

        @Override
        public void onTaskOk(DownRefreshHeader refreshView, Message msg) {
            super.onTaskOk(refreshView, msg);
			String strTimeoutTip=Common.getResString(R.string.str_net_timeout_tip);
			ToastTool.show(strTimeoutTip);
            refreshView.setState(4);
        }
    }
}
