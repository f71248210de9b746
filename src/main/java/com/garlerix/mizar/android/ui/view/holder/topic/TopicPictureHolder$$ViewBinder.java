/*
 * Binds photoView and rlItemVIew of a TopicPictureHolder by id, and forwards debounced clicks on
 * rlItemVIew to onItemClick; unbind nulls both fields.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class TopicPictureHolder$$ViewBinder<T extends TopicPictureHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails at bind time with the quoted field and method names in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew' and method 'onItemClick'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.rlItemVIew = null;
  }
}
