/*
 * ButterKnife binder for PaySuccessActivity. bind looks up the required title bar and stores it in
 * the activity, and attaches a debouncing click listener to the check-order button. unbind clears
 * the stored field.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

/**
 * Binds the title bar and wires btnCheckOrder to checkOrder().
 */
public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.btnCheckOrder, "method 'checkOrder'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap opens the order only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkOrder();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
    }
}
