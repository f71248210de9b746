/*
 * Factory for holder objects; createHolder supplies one holder of type Holder.
 */
package com.garlerix.mizar.android.ui.view.convenientbanner.holder;

/** 用于生产Holder
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
