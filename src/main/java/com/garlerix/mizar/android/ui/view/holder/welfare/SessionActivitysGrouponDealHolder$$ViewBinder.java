/*
 * Binds the image, name and row layout fields of SessionActivitysGrouponDealHolder from source. It
 * also resolves the str_price string through the Context that the Finder derives from source.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SessionActivitysGrouponDealHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.welfare.SessionActivitysGrouponDealHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding here with the quoted description.
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // This value comes from resources at bind time rather than from a view. unbind leaves it set,
    // since only the three view fields are nulled.
    target.strPrice = finder.getContext(source).getResources().getString(R.string.str_price);
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductName = null;
    target.rlItemView = null;
  }
}
