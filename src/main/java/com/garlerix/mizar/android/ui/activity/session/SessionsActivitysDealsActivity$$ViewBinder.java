/*
 * Connects SessionsActivitysDealsActivity's annotated fields to its layout and resources through
 * ButterKnife's ViewBinder contract. bind looks up the title bar view and reads the two strings,
 * and unbind clears the view reference.
 */
package com.garlerix.mizar.android.ui.activity.session;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class SessionsActivitysDealsActivity$$ViewBinder<T extends SessionsActivitysDealsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strActivitysList = res.getString(R.string.str_activitys_list);
    target.strSessionActivitysGroupondealsEmpty = res.getString(R.string.str_session_activitys_groupondeals_empty);
  }

  @Override
  public void unbind(T target) {
    // Only the view field is cleared here, so both strings stay set on the target after unbinding.
    target.titleBar = null;
  }
}
