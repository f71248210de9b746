/*
 * Connects the tag-or-product row holder to its layout and resources: bind finds the custom row
 * view by id and also copies one color and four strings from the row's resources into the holder.
 */
package com.garlerix.mizar.android.ui.adapter.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.LLPostTagOrProduct;

public class PostTagOrProductAdapter$ViewHolder$$ViewBinder<T extends PostTagOrProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llPostTagOrProduct, "field 'llPostTagOrProduct'");
    target.llPostTagOrProduct = finder.castView(view, R.id.llPostTagOrProduct, "field 'llPostTagOrProduct'");
    // Resources come from the context of the view being bound, so the strings follow that
    // context's locale.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colf5f8f9 = res.getColor(R.color.col_f5f8f9);
    target.strHotFunction = res.getString(R.string.str_hot_function);
    target.strHotBrand = res.getString(R.string.str_hot_brand);
    target.strHotCountry = res.getString(R.string.str_hot_country);
    target.strHotComponent = res.getString(R.string.str_hot_component);
  }

  @Override public void unbind(T target) {
    // Only the view is cleared; the copied color and strings stay in the holder.
    target.llPostTagOrProduct = null;
  }
}
