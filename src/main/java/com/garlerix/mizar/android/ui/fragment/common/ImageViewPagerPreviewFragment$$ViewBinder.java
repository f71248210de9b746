/*
 * Finds the pager by id in the source and stores it in the fragment's vpImagePreview field; unbind
 * clears the field. A layout without that id makes bind fail.
 */
package com.garlerix.mizar.android.ui.fragment.common;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class ImageViewPagerPreviewFragment$$ViewBinder<T extends ImageViewPagerPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpImagePreview, "field 'vpImagePreview'");
    target.vpImagePreview = finder.castView(view, R.id.vpImagePreview, "field 'vpImagePreview'");
  }

  @Override
  public void unbind(T target) {
    target.vpImagePreview = null;
  }
}
