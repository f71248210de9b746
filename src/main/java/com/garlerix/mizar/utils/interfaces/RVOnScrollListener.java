/*
 * Scroll listener that, after each scroll, classifies a RecyclerView as at top, bottom or middle,
 * stores that in two flags and calls the matching hook. It then reports direction by the sign of
 * dy. onScrolled is final, so subclasses customize through the empty hooks.
 */
package com.garlerix.mizar.utils.interfaces;

import android.annotation.TargetApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滚动位置回调
 */

@TargetApi(14)
public class RVOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isTop = true;
    private boolean isButtom = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Top is checked first, so a list too short to scroll either way counts as top and never
        // reaches onScrolledToBottom.
        if(!recyclerView.canScrollVertically(-1)) { // 到达头部
            isTop = true;
            isButtom = false;
            onScrolledToTop();
        }else if(!recyclerView.canScrollVertically(1)) { // 到达底部
            isTop = false;
            isButtom = true;
            onScrolledToBottom();
        } else {
            isTop = false;
            isButtom = false;
            onScrolledMiddle();
        }

        // dy above zero calls onScrolledUp and below zero calls onScrolledDown. A zero dy calls
        // neither.
        if (dy > 0) {
            onScrolledUp();
        } else if (dy < 0) {
            onScrolledDown();
        }
    }

    /**
     * Reflects the last onScrolled call; before any scroll it reports top true and bottom false.
     */
    public boolean isTop(){
        return isTop;
    }
    public boolean isButtom(){
        return isButtom;
    }

    public void onScrolledUp(){}

    public void onScrolledDown(){}

    /**
     * 支持版本Api14
     * 滚动到顶部
     */
    public void onScrolledToTop(){}

    /**
     * 支持版本api14
     * 滚动到底部
     */
    public void onScrolledToBottom(){}

    public void onScrolledMiddle() {}
}
