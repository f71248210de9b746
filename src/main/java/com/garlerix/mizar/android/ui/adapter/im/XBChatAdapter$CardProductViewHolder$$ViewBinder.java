/*
 * Looks up the three views of a product card by id in the source and stores them, cast to their
 * widget types, in the holder's fields; unbind clears them. A view missing from the layout makes
 * bind fail with the field name in the message, and a view of another class fails the cast.
 */
package com.garlerix.mizar.android.ui.adapter.im;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class XBChatAdapter$CardProductViewHolder$$ViewBinder<T extends XBChatAdapter.CardProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivProductPic, "field 'ivProductPic'");
        target.ivProductPic = (XbImageView) finder.castView(view, R.id.ivProductPic, "field 'ivProductPic'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = (XbTextView) finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
        target.tvProductPrice = (XbTextView) finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references so the holder no longer keeps the card's views.
        target.ivProductPic = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
    }
}
