/*
 * Binds the product-detail comment holder's twelve view fields and two bracket strings from a
 * layout source. Each view is found by id, cast to its field's type and stored on the target. Only
 * rlSearchMore gets a click listener, which forwards to the holder's rlSearchMoreClick. bind must
 * run before the holder uses its fields. unbind clears all twelve view fields but not the strings.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class ProductDetailAdapterCommentHolder$$ViewBinder<T extends ProductDetailAdapterCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required: a layout missing any of these ids makes findRequiredView
        // fail, and the description string names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tvExcellentComment, "field 'tvExcellentComment'");
        target.tvExcellentComment = finder.castView(view, R.id.tvExcellentComment, "field 'tvExcellentComment'");
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.viewDividerFl, "field 'viewDividerFl'");
        target.viewDividerFl = finder.castView(view, R.id.viewDividerFl, "field 'viewDividerFl'");
        view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
        target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlExcellentComment, "field 'rlExcellentComment'");
        target.rlExcellentComment = finder.castView(view, R.id.rlExcellentComment, "field 'rlExcellentComment'");
        view = finder.findRequiredView(source, R.id.llCommentInfo, "field 'llCommentInfo'");
        target.llCommentInfo = finder.castView(view, R.id.llCommentInfo, "field 'llCommentInfo'");
        view = finder.findRequiredView(source, R.id.rlDivider, "field 'rlDivider'");
        target.rlDivider = finder.castView(view, R.id.rlDivider, "field 'rlDivider'");
        view = finder.findRequiredView(source, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        target.tvSearchMoreProduct = finder.castView(view, R.id.tvSearchMoreProduct, "field 'tvSearchMoreProduct'");
        view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
        target.ivRightArrow = finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
        // The description names both the field and the handler because this view is also wired for
        // clicks just below.
        view = finder.findRequiredView(source, R.id.rlSearchMore, "field 'rlSearchMore' and method 'rlSearchMoreClick'");
        target.rlSearchMore = finder.castView(view, R.id.rlSearchMore, "field 'rlSearchMore'");
        // The listener captures the final target, so each click calls rlSearchMoreClick on the
        // holder that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlSearchMoreClick(p0);
            }
        });
        // llItemView is bound as a plain field with no click handler.
        view = finder.findRequiredView(source, R.id.llItemView, "field 'llItemView'");
        target.llItemView = finder.castView(view, R.id.llItemView, "field 'llItemView'");
        // The bracket strings are read through the context derived from the source, so they follow
        // that context's resources.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.strLeftBracket = res.getString(R.string.str_left_bracket);
        target.strRightBracket = res.getString(R.string.str_right_bracket);
    }

    /**
     * The two bracket strings are left as they are; only view references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.tvExcellentComment = null;
        target.flowLayout = null;
        target.viewDividerFl = null;
        target.rbProductHot = null;
        target.tvCommentCount = null;
        target.rlExcellentComment = null;
        target.llCommentInfo = null;
        target.rlDivider = null;
        target.tvSearchMoreProduct = null;
        target.ivRightArrow = null;
        target.rlSearchMore = null;
        target.llItemView = null;
    }
}
