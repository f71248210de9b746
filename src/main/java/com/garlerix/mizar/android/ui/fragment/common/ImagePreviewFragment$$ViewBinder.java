/*
 * Connects ImagePreviewFragment to its layout: bind looks up the required photoView by id, casts
 * it and stores it in the target's field, and unbind clears that field again.
 */
package com.garlerix.mizar.android.ui.fragment.common;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;

public class ImagePreviewFragment$$ViewBinder<T extends ImagePreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
  }

  @Override
  public void unbind(T target) {
    target.photoView = null;
  }
}
