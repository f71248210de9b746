/*
 * A FrameLayout subclass that adds no behaviour; its three constructors forward unchanged to
 * FrameLayout's, so it can be created in code or inflated from XML with attributes and a default
 * style.
 */
package com.garlerix.mizar.android.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FacePanel extends FrameLayout {
    public FacePanel(Context context) {
        super(context);
    }

    public FacePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
