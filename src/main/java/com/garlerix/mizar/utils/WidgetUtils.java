/*
 * Builds the divider decoration for a RecyclerView from its layout type, the wrapped adapter and
 * divider settings, always constructing it with the application context from BaseApplication.
 */
package com.garlerix.mizar.utils;

import android.support.v7.widget.RecyclerView;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.android.ui.adapter.DividerGridItemDecoration;
import com.garlerix.mizar.android.ui.adapter.DividerItemDecoration;
import com.garlerix.mizar.android.ui.adapter.WrapAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;

/**
 * 列表控件的公共方法
 */
public class WidgetUtils {

    /**
     * 列表的分割线：网格列表用DividerGridItemDecoration，其他用DividerItemDecoration。
     * Without settings the default DividerItemDecorationSettings is used.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(WrapAdapter wrapAdapter, LayoutManagerType layoutManagerType,
                                                                DividerItemDecorationSettings dividerItemDecorationSettings) {
        // Replacing null here means both decoration classes below always receive non-null
        // settings.
        if (dividerItemDecorationSettings == null) {
            dividerItemDecorationSettings = new DividerItemDecorationSettings();
        }
        // Only GRID_LAYOUT_MANAGER gets the grid decoration; every other type, including a null
        // type, falls through to the list decoration.
        if (layoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) {
            return new DividerGridItemDecoration(BaseApplication.getInstance(), wrapAdapter, dividerItemDecorationSettings);
        }
        return new DividerItemDecoration(BaseApplication.getInstance(), wrapAdapter, dividerItemDecorationSettings);
    }
}
