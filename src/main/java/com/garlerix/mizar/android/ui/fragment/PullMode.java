package com.garlerix.mizar.android.ui.fragment;

/**
 * Applied by setPullStatus. ALL_PULL is both the default and the fallback.
 */
public enum PullMode {
    ONLY_DONW_PULL,//只可以下拉刷新
    ONLY_UP_PULL,//只可以上拉加载
    ALL_PULL,//上下拉刷新或加载
    NO_PULL//不能上下拉刷新或加载
}
