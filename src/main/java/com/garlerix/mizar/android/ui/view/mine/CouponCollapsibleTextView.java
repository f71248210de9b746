/*
 * Shows a text that folds to two lines, with a button to expand or collapse it. setDesc puts in
 * the text at full height and marks the state as spread. The next onLayout checks the line count
 * once, and if the text runs past two lines it posts InnerRunnable, which flips between spread and
 * shrunk by setting max lines, the button caption and the arrow rotation. A tap on the button
 * clears the flag and requests layout, so that layout pass posts another flip. Text of two lines
 * or fewer hides the caption and ends in the none state, where taps change nothing.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

/**
 * 包含一个TextView，有展开全部或者收起内容的按钮，默认显示两行TextView的高度，其中展开或收起时箭头有旋转动画
 *
 */
public class CouponCollapsibleTextView extends XbLinearLayout implements View.OnClickListener{

    //默认最大的TextLine，默认2行
    private static final int DEFAULT_MAX_LINE_COUNT = 2;

    //收起状态
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    //展开状态
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;
    //无效状态
    private static final int COLLAPSIBLE_STATE_NONE = 0;

    //当前状态
    private int state;
    //描述文本
    @Bind(R.id.tvDesc)
    XbTextView tvDesc;
    //展开/收起按钮文字
    @Bind(R.id.tvDescOp)
    XbTextView tvDescOp;
    /**
     * Arrow next to the caption; InnerRunnable rotates it on each flip.
     */
    @Bind(R.id.ivRightArrow)
    XbImageView ivRightArraw;
    @Bind(R.id.rlDescOp)
    XbRelativeLayout rlDescOp;
    //展开全部的描述
    @BindString(R.string.str_desc_spread)
    String spread;
    //收起内容的描述
    @BindString(R.string.str_desc_shrinkup)
    String shrinkup;
    //向上旋转的动画
    private Animation rotateUpAnim;
    //向下旋转的动画
    private Animation rotateDownAnim;
    /**
     * True once onLayout has evaluated the text. onClick and setDesc clear it, so the next layout
     * pass runs the toggle (or the line count) exactly once.
     */
    private boolean flag;

    public CouponCollapsibleTextView(Context context){
        this(context, null);
    }

    public CouponCollapsibleTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        View view = inflate(context, R.layout.widget_order_collapsible_textview, this);
        ButterKnife.bind(this, view);

        view.setPadding(0, -1, 0, 0);
        rlDescOp.setOnClickListener(this);
        // The button area stays invisible, though it keeps its space, until a layout finds more
        // than two lines; short text leaves it invisible.
        rlDescOp.setVisibility(View.INVISIBLE);

        initAnimation();
    }

    /**
     * 获取不同状态下箭头的动画旋转rotate
     */
    private void initAnimation(){
        // * 箭头展开动画
        rotateUpAnim = new RotateAnimation(0f, - 180f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both rotations turn half a turn about the arrow's center in 180 ms, and fill-after holds
        // the end angle between taps.
        final int ROTATE_ANIM_DURATION = 180;
        rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateUpAnim.setFillAfter(true);

        // * 箭头折叠动画
        rotateDownAnim = new RotateAnimation(- 180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        rotateDownAnim.setFillAfter(true);
    }

    @Override
    public void initParams() {
        super.initParams();
        ivRightArraw.initParams();
        tvDesc.initParams();
        tvDescOp.initParams();
        rlDescOp.initParams();

    }

    @Override
    public void onClick(View v){
        flag = false;
        requestLayout();
    }

    /**
     * Starts in the spread state so that the first posted flip collapses long text to two lines
     * and shows the expand caption.
     */
    public final void setDesc(CharSequence animatorSwitch){
        tvDesc.setText(animatorSwitch);
        tvDesc.setMaxLines(Integer.MAX_VALUE);
        // Back to the first look: an earlier short text hid tvDescOp, a long one showed rlDescOp.
        rlDescOp.setVisibility(View.INVISIBLE);
        tvDescOp.setVisibility(View.VISIBLE);
        state = COLLAPSIBLE_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (flag) return;
        flag = true;
        //行数不超过默认最大行数时，直接隐藏按钮
        if (tvDesc.getLineCount() <= DEFAULT_MAX_LINE_COUNT){
            state = COLLAPSIBLE_STATE_NONE;
            tvDescOp.setVisibility(View.GONE);//隐藏tvDescOp
            tvDesc.setVisibility(View.VISIBLE);//显示tv
            tvDesc.setMaxLines(3);
            return;//结束方法
        }
        // * 若逻辑进行至此，总行数大于DEFAULT_MAX_LINE_COUNT
        post(new InnerRunnable());
    }

    /**
     * 内部Runnable，用于处理状态变化
     */
    class InnerRunnable implements Runnable {

        @Override
        public void run(){
            // Each run flips the state it finds. Spread becomes shrunk: two lines, expand caption,
            // arrow back to 0. Shrunk becomes spread: all lines, collapse caption, arrow to -180.
            // The none state matches neither branch.
            if (state == COLLAPSIBLE_STATE_SPREAD){ //当前是展开状态，点击之后应该收起
                //a、TextView设置为2行
                tvDesc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                //b、按钮操作，设置展开全部可见
                rlDescOp.setVisibility(View.VISIBLE);
                tvDescOp.setText(spread);
                //c、设置当前为收起状态（折叠状态）
                state = COLLAPSIBLE_STATE_SHRINKUP;
                ivRightArraw.clearAnimation();
                ivRightArraw.startAnimation(rotateDownAnim);
            }else if (state == COLLAPSIBLE_STATE_SHRINKUP){//展开全部，即设置TextView最大行数
                //a、TextView设置为全部行数
                tvDesc.setMaxLines(Integer.MAX_VALUE);
                //b、按钮操作，设置收起可见
                rlDescOp.setVisibility(View.VISIBLE);
                tvDescOp.setText(shrinkup);
                //c、设置当前状态为展开状态
                state = COLLAPSIBLE_STATE_SPREAD;
                ivRightArraw.clearAnimation();
                ivRightArraw.startAnimation(rotateUpAnim);
            }
        }
    }
}
