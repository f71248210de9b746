/*
 * Connects a ProductPriceListHolder to its row layout. bind looks up each required view by id and
 * casts it into the matching holder field. It then attaches a click listener and a long-click
 * listener on the row container, both forwarding to the holder, and reads four strings from the
 * source's resources. The holder's initData dereferences these view fields, so bind has to run
 * before it. unbind nulls the seven view fields and leaves the strings in place.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductPriceListHolder$$ViewBinder<T extends ProductPriceListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. findRequiredView fails when an id is missing
        // from the layout, and castView fails when the view is not the field's declared type. In
        // both cases the description string names the field in the error.
        View view;
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = (XbImageView) finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = (XbTextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
        target.rbProductHot = (RatingBar) finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = (XbTextView) finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
        target.tvProductPriceTip = (XbTextView) finder.castView(view, R.id.tvProductPriceTip, "field 'tvProductPriceTip'");
        view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
        target.tvProductPrice = (XbTextView) finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
        // The row container is looked up once and serves three purposes: the field, the click
        // handler and the long-click handler, as the description string lists.
        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView', method 'onItemClick', and method 'onItemLongClick'");
        target.rlItemView = (XbRelativeLayout) finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onItemClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // The holder's result is returned unchanged. Because the holder always returns true, the
        // long press counts as consumed and no ordinary click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onItemLongClick(p0);
            }
        });
        // The strings are resolved once per bind from the source's own context, not on each call
        // to initData.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.strCommentTipRight = res.getString(R.string.str_comment_tip_right);
        target.strNoComment = res.getString(R.string.str_no_comment);
        target.strPrice = res.getString(R.string.str_price);
        target.str_no_reference_price = res.getString(R.string.str_no_reference_price);
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared. The string fields and the listeners already set on the
        // views stay as they are.
        target.ivProduct = null;
        target.tvProductName = null;
        target.rbProductHot = null;
        target.tvCommentCount = null;
        target.tvProductPriceTip = null;
        target.tvProductPrice = null;
        target.rlItemView = null;
    }
}
