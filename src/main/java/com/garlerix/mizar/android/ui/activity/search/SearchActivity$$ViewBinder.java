/*
 * Binds SearchActivity's search bar and keyboard mask stub by id into its fields, and fails with
 * the quoted field name when a required view is missing. unbind nulls both fields so the activity
 * drops its view references.
 */
package com.garlerix.mizar.android.ui.activity.search;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.community.SearchView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = finder.castView(view, R.id.viewMask, "field 'viewMask'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
    target.viewMask = null;
  }
}
