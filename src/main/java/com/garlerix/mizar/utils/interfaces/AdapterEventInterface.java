/*
 * Callbacks for an item click or long click, giving the item's model and its position.
 */
package com.garlerix.mizar.utils.interfaces;

public interface AdapterEventInterface<T> {

    void onItemClick(T model,int position);
    void onItemLongClick(T model,int position);
}
