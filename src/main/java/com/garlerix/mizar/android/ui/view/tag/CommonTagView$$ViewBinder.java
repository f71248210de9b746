/*
 * Copies the two required views of an inflated CommonTagView layout into the view's
 * package-private fields, and nulls them on unbind; ButterKnife.bind in CommonTagView's init
 * drives binding.
 */
package com.garlerix.mizar.android.ui.view.tag;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class CommonTagView$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.tag.CommonTagView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so a layout lacking either
        // view fails at bind time.
        view = finder.findRequiredView(source, R.id.rlCheckTag, "field 'rlCheckTag'");
        target.rlCheckTag = finder.castView(view, R.id.rlCheckTag, "field 'rlCheckTag'");
        view = finder.findRequiredView(source, R.id.tvCheckTag, "field 'tvCheckTag'");
        target.tvCheckTag = finder.castView(view, R.id.tvCheckTag, "field 'tvCheckTag'");
    }

    @Override public void unbind(T target) {
        target.rlCheckTag = null;
        target.tvCheckTag = null;
    }
}
