/*
 * Binds ZbarCaptureActivity's title bar, preview container and crop frame by id into its
 * package-visible fields, and clears them again. For each view, bind looks it up through the
 * finder, which reports the quoted field name if the id is missing, then casts it to the field's
 * type.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class ZbarCaptureActivity$$ViewBinder<T extends ZbarCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.capture_containter, "field 'container'");
    target.container = finder.castView(view, R.id.capture_containter, "field 'container'");
    view = finder.findRequiredView(source, R.id.capture_crop_layout, "field 'cropLayout'");
    target.cropLayout = finder.castView(view, R.id.capture_crop_layout, "field 'cropLayout'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity stops holding views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.container = null;
    target.cropLayout = null;
  }
}
