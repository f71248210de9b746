/*
 * Finds the loading dialog's spinner and tip text by id in the source, fails with the quoted field
 * name if either is missing, and stores them in the holder's fields; unbind nulls both.
 */
package com.garlerix.mizar.android.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class XbLoading$LoadingHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.XbLoading.LoadingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rotateLoading, "field 'rotateLoading'");
    target.rotateLoading = finder.castView(view, R.id.rotateLoading, "field 'rotateLoading'");
    view = finder.findRequiredView(source, R.id.tvLoadTip, "field 'tvLoadTip'");
    target.tvLoadTip = finder.castView(view, R.id.tvLoadTip, "field 'tvLoadTip'");
  }

  @Override public void unbind(T target) {
    target.rotateLoading = null;
    target.tvLoadTip = null;
  }
}
