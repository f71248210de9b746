/*
 * Binds the two views of the tag header holder. bind looks each id up as a required view under the
 * inflated header passed as source and casts it to the holder's field type. unbind sets both
 * fields back to null.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.mine.FlowLayout;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class MoreProductCommentActivity$FlowLayoutHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.product.MoreProductCommentActivity.FlowLayoutHolder>
		implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so a header layout that lacks either
        // id fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.viewDividerFl, "field 'viewDividerFl'");
        target.viewDividerFl = finder.castView(view, R.id.viewDividerFl, "field 'viewDividerFl'");
    }

    @Override
    public void unbind(T target) {
        target.flowLayout = null;
        target.viewDividerFl = null;
    }
}
