/*
 * Scales a view to 1.1 times and back on both axes together, over the duration set before animate
 * is called.
 */
package com.garlerix.mizar.utils.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 脉冲动画：控件放大到1.1倍再恢复原大小（以中心为基准）
 */
public class PulseAnimator {

    private long duration = AnimHelper.DEFAULT_DURATION;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 在控件上播放动画
     */
    public void animate(View target) {
        // A new set is built on each call, so overlapping calls start separate animations on the
        // same view.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.1f, 1f));
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
