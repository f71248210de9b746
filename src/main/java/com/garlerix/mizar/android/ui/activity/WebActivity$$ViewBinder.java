/*
 * Connects WebActivity's view fields to the inflated layout: bind finds each required view by id,
 * casts it to the field's type and assigns it, and unbind clears those view fields again.
 */
package com.garlerix.mizar.android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;

public class WebActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.actStatusLayout, "field 'statusLayout'");
    target.statusLayout = (XbStatusLayout) finder.castView(view, R.id.actStatusLayout, "field 'statusLayout'");
    // The color comes from resources, not a view, so unbind leaves it alone.
    target.transparent = finder.getContext(source).getResources().getColor(android.R.color.transparent);
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.statusLayout = null;
  }
}
