/*
 * Binds fields of SearchAllProductActivity. bind looks up the required titleBar view in source,
 * casts it to TitleBar, and fills the three string fields from the resources of source's context.
 * unbind clears only titleBar, so the strings keep their values.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class SearchAllProductActivity$$ViewBinder<T extends SearchAllProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the field description in its error if R.id.titleBar is not in the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strMoreRelativeProduct = res.getString(R.string.str_more_relative_product);
    target.strReviews = res.getString(R.string.str_reviews);
    target.strSearchProductListEmpty = res.getString(R.string.str_search_product_list_empty);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
