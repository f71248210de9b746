package com.garlerix.mizar.utils.interfaces;

/**
 * Title bar callbacks that add a right-side tap to the inherited back tap.
 */
public interface TitleBarAllClickEvent extends TitleBarBackClickEvent{

     void rightOnclick();
}
