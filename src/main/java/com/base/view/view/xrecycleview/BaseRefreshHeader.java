package com.base.view.view.xrecycleview;

/**
 * 下拉刷新头部 / 上拉加载尾部 的公共接口
 */
public interface BaseRefreshHeader {

    /**
     * The finger moved by delta (already damped by the list); grow or shrink the visible height.
     */
    void onMove(float delta);

    /**
     * The finger was released. Returns true when this release starts a refresh (or load).
     */
    boolean releaseAction();

    /**
     * 刷新完毕
     */
    void refreshComplate();
}
