/*
 * Looks up the required view with id titleBar in the source and casts it into the target
 * activity's titleBar field on bind. On unbind it sets that field back to null, so the activity no
 * longer holds the view.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MoreTagActivity$$ViewBinder<T extends MoreTagActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
