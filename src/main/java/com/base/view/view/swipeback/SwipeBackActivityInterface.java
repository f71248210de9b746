package com.base.view.view.swipeback;

/**
 * 滑动返回的 activity 接口
 * An activity that wraps its content in a SwipeBackLayout (through SwipeBackActivityHelper).
 */
public interface SwipeBackActivityInterface {

    /**
     * The layout that wraps the activity's content.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置滑动返回是否可用
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the content out to the right and finishes the activity.
     */
    void scrollToFinishActivity();
}
