/*
 * Binds the about page's title bar, status layout and web view to the activity's fields, and
 * clears them again. bind looks up each view by resource id and casts it into the matching field
 * on the target. unbind sets the same three fields back to null.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbWebView;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // appears in that error.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activityStatusLayout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.activityStatusLayout, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Only the view fields are cleared; the activity itself is not touched.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.statusLayout = null;
    target.webView = null;
  }
}
