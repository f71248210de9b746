/*
 * Connects a CheckOrderActivity.ProductViewHolder to one product row. The image, name, count and
 * price views are found by id and cast into fields. The price symbol is then read from the source
 * context's resources. The holder's constructor binds before setData, so every field is set when
 * the row is filled.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class CheckOrderActivity$ProductViewHolder$$ViewBinder<T extends CheckOrderActivity.ProductViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvProductCount, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, R.id.tvProductCount, "field 'tvProductCount'");
    view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // setData puts strPrice in front of the price text, so it must be set here. unbind leaves it
    // set because it is not a view.
    target.strPrice = res.getString(R.string.str_price);
  }

  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductCount = null;
    target.tvProductPrice = null;
  }
}
