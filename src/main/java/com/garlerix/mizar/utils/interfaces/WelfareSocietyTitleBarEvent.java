/*
 * Three no-argument callbacks for back, right-side and comment taps.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * 公益事件
 */

public interface WelfareSocietyTitleBarEvent {

    void backClick();

    void rightClick();

    void commentClick();
}
