/*
 * Each of the three constructors only hands its arguments to the matching constructor of the
 * parent view, so this subclass adds no state or behaviour of its own.
 */
package com.garlerix.mizar.android.ui.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用内使用的可缩放图片控件; the behaviour is com.base.view.view.photoview.PhotoView's.
 */
public class PhotoView extends com.base.view.view.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
