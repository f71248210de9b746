/*
 * Copies the two views found by id in a source into the fields of XbStatusLayout.EmptyView, and
 * clears both fields again on unbind.
 */
package com.garlerix.mizar.android.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class XbStatusLayout$EmptyView$$ViewBinder<T extends XbStatusLayout.EmptyView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a source missing either id fails during binding
     * instead of leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlEmptyStatus, "field 'rlEmptyStatus'");
        target.rlEmptyStatus = finder.castView(view, R.id.rlEmptyStatus, "field 'rlEmptyStatus'");
        view = finder.findRequiredView(source, R.id.tvEmptyStatusTip, "field 'tvEmptyStatusTip'");
        target.tvEmptyStatusTip = finder.castView(view, R.id.tvEmptyStatusTip, "field 'tvEmptyStatusTip'");
    }

    @Override public void unbind(T target) {
        target.rlEmptyStatus = null;
        target.tvEmptyStatusTip = null;
    }
}
