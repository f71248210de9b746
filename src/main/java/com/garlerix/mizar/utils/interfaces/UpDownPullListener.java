/*
 * Pull callbacks where refresh is required and load-more does nothing by default.
 */
package com.garlerix.mizar.utils.interfaces;

/**
 * 上拉下拉分页刷新监听
 */

public abstract  class UpDownPullListener {

    public abstract void onRefresh();

    //Defaults
    public void onLoadMore(){}
}
