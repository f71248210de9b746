/*
 * Fills TagDetailActivity's ButterKnife fields. bind finds and casts the required title bar view
 * and loads str_tag_detail from the source's resources. unbind nulls only the title bar and leaves
 * the string set.
 */
package com.garlerix.mizar.android.ui.activity.tag;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class TagDetailActivity$$ViewBinder<T extends TagDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strTagDetail = res.getString(R.string.str_tag_detail);
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
