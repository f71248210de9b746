/*
 * Swipe callbacks for four directions, each given the MotionEvent; only the upward one returns a
 * boolean.
 */
package com.garlerix.mizar.utils.interfaces;

import android.view.MotionEvent;

/**
 * 上下左右滑动
 */

public interface SlideInterface {
    void downSlide(MotionEvent event);

    void leftSlide(MotionEvent event);

    void rightSlide(MotionEvent event);

    boolean upSlide(MotionEvent event);
}
