/*
 * Binds LogisticsInfoHolder's divider, tip icon and three text views, and routes debounced taps on
 * llItemView to onItemClick. It also loads two colors and two strings from the source's Resources
 * into the holder's fields. bind has to finish before initData, because initData reads colMain and
 * col666666 when it picks the text color.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class LogisticsInfoHolder$$ViewBinder<T extends LogisticsInfoHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewDividerTop, "field 'viewDividerTop'");
        target.viewDividerTop = finder.castView(view, R.id.viewDividerTop, "field 'viewDividerTop'");
        view = finder.findRequiredView(source, R.id.ivLogisticsTip, "field 'ivLogisticsTip'");
        target.ivLogisticsTip = finder.castView(view, R.id.ivLogisticsTip, "field 'ivLogisticsTip'");
        view = finder.findRequiredView(source, R.id.viewDividerBottom, "field 'viewDividerBottom'");
        target.viewDividerBottom = finder.castView(view, R.id.viewDividerBottom, "field 'viewDividerBottom'");
        view = finder.findRequiredView(source, R.id.tvLogisticsPosition, "field 'tvLogisticsPosition'");
        target.tvLogisticsPosition = finder.castView(view, R.id.tvLogisticsPosition, "field 'tvLogisticsPosition'");
        view = finder.findRequiredView(source, R.id.tvLogisticsMsg, "field 'tvLogisticsMsg'");
        target.tvLogisticsMsg = finder.castView(view, R.id.tvLogisticsMsg, "field 'tvLogisticsMsg'");
        view = finder.findRequiredView(source, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
        target.tvLogisticsTime = finder.castView(view, R.id.tvLogisticsTime, "field 'tvLogisticsTime'");
        // llItemView has no field, so it is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.llItemView, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // The Context comes from the source through the finder. Colors and strings are then read
        // once per bind call, not once per initData.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.colMain = res.getColor(R.color.main);
        target.col666666 = res.getColor(R.color.col_666666);
        target.strTo = res.getString(R.string.str_to);
        target.strEffective = res.getString(R.string.str_effective);
    }

    /**
     * Only the six view fields are cleared. The colors and strings loaded in bind stay on the
     * holder.
     */
    @Override
    public void unbind(T target) {
        target.viewDividerTop = null;
        target.ivLogisticsTip = null;
        target.viewDividerBottom = null;
        target.tvLogisticsPosition = null;
        target.tvLogisticsMsg = null;
        target.tvLogisticsTime = null;
    }
}
