/*
 * Generic callbacks for taps and long presses on list items, given item data and position.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * baseadapter item事件封装
 */

public interface BaseAdapterEvent<T> {

    void onItemClick(T itemData, int position);

    void onItemLongClick(T itemData, int position);

}
