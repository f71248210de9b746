/*
 * Fills and clears the title bar field of an address-choosing screen: bind finds the required view
 * by id, casts it and stores it on the target, and unbind sets that field back to null.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class AddressChoseActivity$$ViewBinder<T extends AddressChoseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
    }
}
