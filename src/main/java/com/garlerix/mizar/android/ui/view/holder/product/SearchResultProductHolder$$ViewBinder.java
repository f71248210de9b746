/*
 * Connects SearchResultProductHolder's six view fields to their views by id. It wires a debounced
 * click on the "search more" row to the holder's rlSearchMore method. rlItemView is bound as a
 * field only and gets no listener here. unbind nulls all six fields, but the click listener stays
 * attached to its view.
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

public class SearchResultProductHolder$$ViewBinder<T extends SearchResultProductHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is absent from the layout, and each cast fails if the view
        // is not the field's declared type. The quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.tvSearchTag, "field 'tvSearchTag'");
        target.tvSearchTag = (XbTextView) finder.castView(view, R.id.tvSearchTag, "field 'tvSearchTag'");
        view = finder.findRequiredView(source, R.id.llProductInfo, "field 'llProductInfo'");
        target.llProductInfo = (XbLinearLayout) finder.castView(view, R.id.llProductInfo, "field 'llProductInfo'");
        view = finder.findRequiredView(source, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        target.tvSearchMoreProduct = (XbTextView) finder.castView(view, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
        target.ivRightArrow = (XbImageView) finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
        view = finder.findRequiredView(source, R.id.rlSearchMore, "field 'rlSearchMore' and method 'rlSearchMore'");
        target.rlSearchMore = (XbRelativeLayout) finder.castView(view, R.id.rlSearchMore, "field 'rlSearchMore'");
        // Debouncing drops a second tap that comes before the first has been handled, so a double
        // tap cannot fire moreClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSearchMore(p0);
            }
        });
        // The whole-row view is only stored. Its taps are not routed anywhere by this binder.
        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
        target.rlItemView = (XbRelativeLayout) finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    }

    @Override
    public void unbind(T target) {
        target.tvSearchTag = null;
        target.llProductInfo = null;
        target.tvSearchMoreProduct = null;
        target.ivRightArrow = null;
        target.rlSearchMore = null;
        target.rlItemView = null;
    }
}
