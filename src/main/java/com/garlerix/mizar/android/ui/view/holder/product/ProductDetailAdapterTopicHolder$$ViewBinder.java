/*
 * Binds the topic holder's six view fields from the inflated source by id, and routes clicks on
 * the "search more" row to rlSearchMoreClick. unbind nulls the same six fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductDetailAdapterTopicHolder$$ViewBinder<T extends ProductDetailAdapterTopicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout without any of
        // these ids fails at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.tvSearchTag, "field 'tvSearchTag'");
        target.tvSearchTag = finder.castView(view, R.id.tvSearchTag, "field 'tvSearchTag'");
        view = finder.findRequiredView(source, R.id.llTopicInfo, "field 'llTopicInfo'");
        target.llTopicInfo = finder.castView(view, R.id.llTopicInfo, "field 'llTopicInfo'");
        view = finder.findRequiredView(source, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        target.tvSearchMoreProduct = finder.castView(view, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
        target.ivRightArrow = finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = finder.findRequiredView(source, R.id.rlSearchMore, "field 'rlSearchMore' and method 'rlSearchMoreClick'");
        target.rlSearchMore = finder.castView(view, R.id.rlSearchMore, "field 'rlSearchMore'");
        // The listener goes on the found view and forwards through a debouncing listener, which
        // drops a second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.rlSearchMoreClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llItemView, "field 'llItemView'");
        target.llItemView = finder.castView(view, R.id.llItemView, "field 'llItemView'");
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared; the click listener set in bind stays on the view.
        target.tvSearchTag = null;
        target.llTopicInfo = null;
        target.tvSearchMoreProduct = null;
        target.ivRightArrow = null;
        target.rlSearchMore = null;
        target.llItemView = null;
    }
}
