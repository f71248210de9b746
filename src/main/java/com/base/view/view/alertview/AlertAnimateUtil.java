/*
 * Maps a dialog gravity and a direction, in or out, to an animation resource id: bottom slides,
 * center fades.
 */
package com.base.view.view.alertview;

import android.view.Gravity;

import com.base.view.R;

/**
 * 动画工具
 */
public class AlertAnimateUtil {
    // 无效
    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animationResource;
        switch (gravity) {
            case Gravity.BOTTOM:
                animationResource = isInAnimation ? R.anim.dialog_slide_in_bottom
                        : R.anim.dialog_slide_out_bottom;
                break;
            case Gravity.CENTER:
                animationResource = isInAnimation ? R.anim.dialog_fade_in_center
                        : R.anim.dialog_fade_out_center;
                break;
            // Only exact BOTTOM or CENTER match, so a combined value such as BOTTOM with
            // CENTER_HORIZONTAL lands here and yields -1 instead of a resource id.
            default:
                animationResource = INVALID;
        }
        return animationResource;
    }
}
