/*
 * A plain subclass of the platform ScrollView that adds no behaviour; its three constructors pass
 * their arguments straight to the matching super constructors.
 */
package com.base.view.view.md;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material 风格控件使用的 ScrollView
 */
public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
