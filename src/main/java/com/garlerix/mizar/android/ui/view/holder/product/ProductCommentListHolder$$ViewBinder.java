/*
 * Binds the comment-list holder's views and two strings from a layout source. Each view is found
 * by id, cast to its field's type and stored on the target, and the two clickable views forward
 * their clicks to the holder's onItemClick. bind must run before the holder touches these fields.
 * unbind later clears the seven view fields but leaves both strings in place.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class ProductCommentListHolder$$ViewBinder<T extends ProductCommentListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing, findRequiredView fails rather than returning null; the description
        // string is only used in that failure message.
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
        target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
        target.rlProductInfo = finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
        // This view is both a field and a click source, so its description names the handler
        // method as well.
        view = finder.findRequiredView(source, R.id.atProductContent, "field 'atProductContent' and method 'onItemClick'");
        target.atProductContent = finder.castView(view, R.id.atProductContent, "field 'atProductContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // The row gets its own listener calling the same handler, so tapping the comment text or
        // the row raises the same event.
        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
        target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // Strings are read through the context derived from the source, so they follow that
        // context's resources.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.strCommentTipRight = res.getString(R.string.str_comment_tip_right);
        target.strNoComment = res.getString(R.string.str_no_comment);
    }

    /**
     * Only view references are dropped here; strCommentTipRight and strNoComment keep their
     * values.
     */
    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tvProductName = null;
        target.rbProductHot = null;
        target.tvCommentCount = null;
        target.rlProductInfo = null;
        target.atProductContent = null;
        target.rlItemView = null;
    }
}
