package com.garlerix.mizar.utils.interfaces;

/**
 * Single no-argument callback for a tap on the title bar's back control.
 */
public interface TitleBarBackClickEvent {

    void backOnclick();
}
