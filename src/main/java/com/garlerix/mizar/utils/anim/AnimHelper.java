/*
 * Fluent wrapper that holds a PulseAnimator and a duration, then hands the duration to the
 * animator and starts it in playOn; the duration stays at DEFAULT_DURATION unless duration() is
 * called first.
 */
package com.garlerix.mizar.utils.anim;

import android.view.View;

/**
 * 动画的链式调用：AnimHelper.with(new PulseAnimator()).duration(1000).playOn(view)
 */
public class AnimHelper {

    /**
     * 默认时长(ms)
     */
    static final long DEFAULT_DURATION = 1000;

    private final PulseAnimator animator;
    private long duration = DEFAULT_DURATION;

    private AnimHelper(PulseAnimator animator) {
        this.animator = animator;
    }

    public static AnimHelper with(PulseAnimator animator) {
        return new AnimHelper(animator);
    }

    /**
     * 动画时长(ms)
     */
    public AnimHelper duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 在控件上播放动画。A null view plays nothing.
     */
    public void playOn(View target) {
        if (target == null) {
            return;
        }
        // Setting the duration right before animate keeps a value left on a reused animator from
        // leaking into this play.
        animator.setDuration(duration);
        animator.animate(target);
    }
}
