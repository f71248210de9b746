package com.garlerix.mizar.android.ui.view.holder;

/**
 * 根据需求看看是否要加更多的公用方法
 */
public interface BaseHolderEvent {

}
