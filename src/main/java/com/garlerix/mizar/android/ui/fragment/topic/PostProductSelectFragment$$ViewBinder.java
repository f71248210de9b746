/*
 * Connects a PostProductSelectFragment to its view. bind looks up the four required tag panels by
 * id and casts each into its matching field, then reads the background color and the four section
 * title strings from the source context's resources. unbind nulls only the panels.
 */
package com.garlerix.mizar.android.ui.fragment.topic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.LLPostTagOrProduct;

public class PostProductSelectFragment$$ViewBinder<T extends PostProductSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the field from its description string, so
    // the layout must contain all four panels.
    view = (View) finder.findRequiredView(source, R.id.llPostProductFunction, "field 'llPostProductFunction'");
    target.llPostProductFunction = finder.castView(view, R.id.llPostProductFunction, "field 'llPostProductFunction'");
    view = (View) finder.findRequiredView(source, R.id.llPostProductBrand, "field 'llPostProductBrand'");
    target.llPostProductBrand = finder.castView(view, R.id.llPostProductBrand, "field 'llPostProductBrand'");
    view = (View) finder.findRequiredView(source, R.id.llPostProductCountry, "field 'llPostProductCountry'");
    target.llPostProductCountry = finder.castView(view, R.id.llPostProductCountry, "field 'llPostProductCountry'");
    view = (View) finder.findRequiredView(source, R.id.llPostProductComponent, "field 'llPostProductComponent'");
    target.llPostProductComponent = finder.castView(view, R.id.llPostProductComponent, "field 'llPostProductComponent'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The four titles read below are the keys showResultData compares against, so a panel is
    // filled only when a tag group's key equals one of them.
    target.backgroundColor = res.getColor(R.color.col_background_f6f7f8);
    target.strHotBrand = res.getString(R.string.str_hot_brand);
    target.strHotCountry = res.getString(R.string.str_hot_country);
    target.strHotComponent = res.getString(R.string.str_hot_component);
    target.strHotFunction = res.getString(R.string.str_hot_function);
  }

  @Override public void unbind(T target) {
    target.llPostProductFunction = null;
    target.llPostProductBrand = null;
    target.llPostProductCountry = null;
    target.llPostProductComponent = null;
  }
}
