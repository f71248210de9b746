/*
 * Binds WelfareSocietyDetailPayTitleHolder's title text and row layout by id, failing if either id
 * is missing, and clears both fields on unbind; it wires no clicks.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class WelfareSocietyDetailPayTitleHolder$$ViewBinder<T extends WelfareSocietyDetailPayTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rlItemVIew = null;
  }
}
