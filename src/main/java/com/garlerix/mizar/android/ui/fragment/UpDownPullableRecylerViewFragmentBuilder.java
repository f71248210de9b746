/*
 * Creates the fragment up front, forwards each setter to it and returns the builder for chaining.
 * Every setter changes that same instance, so build simply hands it back. Calling build twice
 * gives the same fragment, and setters called after build still change it. Null arguments are
 * passed through; the fragment setters that check for null ignore them and keep the earlier value.
 */
package com.garlerix.mizar.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlerix.mizar.logic.uimodels.BaseUIModel;

public class UpDownPullableRecylerViewFragmentBuilder {

    private UpDownPullableRecylerViewFragment result;

    public UpDownPullableRecylerViewFragmentBuilder() {
        // Linear layout and ALL_PULL are already the fragment's field defaults, so these calls
        // only restate them.
        result = new UpDownPullableRecylerViewFragment();
        result.setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        result.setPullMode(PullMode.ALL_PULL);
    }

    /**
     * 设置列表类型，默认列表
     */
    public UpDownPullableRecylerViewFragmentBuilder setLayoutManagerType(LayoutManagerType layoutManagerType) {
        result.setLayoutManagerType(layoutManagerType);
        return this;
    }

    /**
     * 设置上下拉行为，默认两种都可以
     */
    public UpDownPullableRecylerViewFragmentBuilder setPullMode(PullMode pullMode) {
        result.setPullMode(pullMode);
        return this;
    }


    /**
     * 设置上下拉加载的相关内容
     */
    public UpDownPullableRecylerViewFragmentBuilder setUpDownPullable(UpDownPullable upDownPullable) {
        result.setUpDownPullable(upDownPullable);
        return this;
    }

    /**
     * 设置分列数目 默认2列，只接受大于2的值
     */
    public UpDownPullableRecylerViewFragmentBuilder setGridColumnCount(int gridColumnCount) {
        result.setGridColumnCount(gridColumnCount);
        return this;
    }

    /**
     * 设置是否开启divider  默认开启
     */
    public UpDownPullableRecylerViewFragmentBuilder setShowDivider(boolean showDivider) {
        result.setShowDivider(showDivider);
        return this;
    }


    /**
     * 设置RecyclerView的Adapter
     */
    public UpDownPullableRecylerViewFragmentBuilder setRecyclerViewAdapter(RecyclerView.Adapter recyclerViewAdapter) {
        // Without an adapter, the fragment leaves the list unconfigured and never applies the pull
        // mode.
        result.initRecyleViewAdapter(recyclerViewAdapter);
        return this;
    }


    /**
     * 为RecycleView 添加头部视图
     */
    public UpDownPullableRecylerViewFragmentBuilder addHeaderView(View headerView) {
        // The fragment adds the header and footer only on its first view creation, so both must be
        // set before it is first shown.
        result.addHeaderView(headerView);
        return this;
    }

    /**
     * 为RecycleView 添加 尾部视图
     */
    public UpDownPullableRecylerViewFragmentBuilder addFooterView(View footView) {
        result.addFooterView(footView);
        return this;
    }

    /**
     * 自定义分界线规则对象
     */
    public UpDownPullableRecylerViewFragmentBuilder setDividerItemDecorationSettings(
            DividerItemDecorationSettings dividerItemDecorationSettings) {
        result.setDividerItemDecorationSettings(dividerItemDecorationSettings);
        return this;
    }

    /**
     * 自定义空数据提示语
     */
    public UpDownPullableRecylerViewFragmentBuilder addEmptyTip(String emptyTip) {
        result.addEmptyTip(emptyTip);
        return this;
    }


    /**
     * 列表随 model 的该类型事件刷新 (the older screens' models)
     */
    public UpDownPullableRecylerViewFragmentBuilder setEventDispatcher(BaseUIModel model, String eventType) {
        // The listener is registered on the model immediately, before the fragment is built or
        // shown.
        result.setEventDispatcher(model, eventType);
        return this;
    }

    public UpDownPullableRecylerViewFragment build() {
        return result;
    }


}
