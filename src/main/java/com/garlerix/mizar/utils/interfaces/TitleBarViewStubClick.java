package com.garlerix.mizar.utils.interfaces;

/**
 * Single no-argument click callback, typeClick, for a title bar element.
 */
public interface TitleBarViewStubClick {

    void typeClick();

}
