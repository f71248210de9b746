/*
 * Item contract: createView builds an item's view, and UpdateUI fills it with one position's data.
 */
package com.garlerix.mizar.android.ui.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** 用于设置item的样式
 */
public interface Holder<T> {

    View createView(Context context);
    void UpdateUI(Context context, int position, T data);
}
