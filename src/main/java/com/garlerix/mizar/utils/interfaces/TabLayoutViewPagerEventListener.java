package com.garlerix.mizar.utils.interfaces;

/**
 * 标签栏与 ViewPager 的事件监听
 */
public interface TabLayoutViewPagerEventListener {

    /**
     * A tab was tapped; the listener turns the pager to position.
     */
    void onTabItemClick(int position);

    /**
     * The pager's selected page changed.
     */
    void onPageSelected(int position);
}
