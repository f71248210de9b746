/*
 * ButterKnife binder that finds the required title bar and web view of
 * ProductDetailMoreInfoActivity and assigns them to its fields. Both fields are cleared on unbind.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbWebView;

public class ProductDetailMoreInfoActivity$$ViewBinder<T extends ProductDetailMoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    // findRequiredView fails when the id is missing from the layout, so both views must exist in
    // it.
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.webView = null;
  }
}
