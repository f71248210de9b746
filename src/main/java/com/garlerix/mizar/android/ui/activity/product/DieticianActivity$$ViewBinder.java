/*
 * Binds a DieticianActivity's title bar and content frame from the given source, failing if either
 * id is missing, and clears both fields on unbind so the activity no longer refers to the views.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbFrameLayout;

public class DieticianActivity$$ViewBinder<T extends DieticianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.flContent = null;
  }
}
