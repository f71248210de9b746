package com.base.view.view.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 显示单个子 View 的容器, setView 替换当前显示的 View (e.g. the progress indicator of a refresh
 * header).
 */
public class SimpleViewSwithcer extends FrameLayout {

    public SimpleViewSwithcer(Context context) {
        super(context);
    }

    public SimpleViewSwithcer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleViewSwithcer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes the current child and shows view, centred and filling this container.
     */
    public void setView(View view) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
    }
}
