/*
 * Connects the product selection screen's three views to the activity's fields: bind finds each
 * one by id in the source and casts it to the field's type, and unbind sets the same fields back
 * to null.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbSearchView;

public class PostProductSelectActivity$$ViewBinder<T extends PostProductSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the quoted field in its error, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.rvSearchHint, "field 'rvSearchHint'");
    target.rvSearchHint = finder.castView(view, R.id.rvSearchHint, "field 'rvSearchHint'");
    view = finder.findRequiredView(source, R.id.rlProductSelected, "field 'productSelected'");
    target.productSelected = finder.castView(view, R.id.rlProductSelected, "field 'productSelected'");
    view = finder.findRequiredView(source, R.id.xbSearchView, "field 'xbSearchView'");
    target.xbSearchView = finder.castView(view, R.id.xbSearchView, "field 'xbSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.rvSearchHint = null;
    target.productSelected = null;
    target.xbSearchView = null;
  }
}
