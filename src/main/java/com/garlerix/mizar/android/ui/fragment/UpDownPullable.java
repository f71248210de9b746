/*
 * Callbacks the list fragment calls for first and retry loads, load-more and pull-to-refresh.
 */
package com.garlerix.mizar.android.ui.fragment;

public interface UpDownPullable {
    void loadingData();

    void upPullLoadMore();

    void downPullRefresh();
}
