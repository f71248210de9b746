/*
 * Extends RecyclerView to keep a running total of vertical scroll, in pixels. On every scroll
 * callback it reports the total and the direction to a single listener. Only the AttributeSet
 * constructors attach the internal scroll listener.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {
    /**
     * Sums every dy since creation or since the last setScrollDistance call.
     */
    private int scrollDistance = 0;
    private OnScrollListener listener;

    public interface OnScrollListener {
        void onScroll(int scrollDistance , boolean isScrollingDown);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCustemListener();
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addCustemListener();
    }

    private void addCustemListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: dy 30 and then dy -10 report (30, true) and then (20, false). A dy of 0
                // reports false.
                scrollDistance += dy;
                if (listener != null) {
                    listener.onScroll(scrollDistance, dy > 0);
                }
            }
        });
    }

    public void setOnScrollingListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller resynchronise the total, for example after changing the data or jumping to a
     * position.
     */
    public void setScrollDistance(int scrollDistance) {
        this.scrollDistance = scrollDistance;
    }
}
