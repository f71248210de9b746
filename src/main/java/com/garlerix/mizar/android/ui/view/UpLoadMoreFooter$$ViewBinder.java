/*
 * Copies the footer's two child views, found by id in the source, into its fields, and fails with
 * the quoted field name if either is missing; unbind clears both fields again.
 */
package com.garlerix.mizar.android.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class UpLoadMoreFooter$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.UpLoadMoreFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footProgress, "field 'footProgress'");
    target.footProgress = finder.castView(view, R.id.footProgress, "field 'footProgress'");
    view = finder.findRequiredView(source, R.id.tvLoadMoreTip, "field 'tvLoadMoreTip'");
    target.tvLoadMoreTip = finder.castView(view, R.id.tvLoadMoreTip, "field 'tvLoadMoreTip'");
  }

  /**
   * Nulling both references means the footer no longer holds its child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.footProgress = null;
    target.tvLoadMoreTip = null;
  }
}
