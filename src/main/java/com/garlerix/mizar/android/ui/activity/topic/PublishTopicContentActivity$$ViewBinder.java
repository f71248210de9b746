/*
 * Binds PublishTopicContentActivity's title bar and mention editor by id, and sends taps on tvAt
 * through a debounced listener to tvAtClick. unbind nulls only the two view fields. Every lookup
 * is required, so bind throws if the layout lacks any of these ids.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtEditText;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class PublishTopicContentActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.topic.PublishTopicContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titleBar, "field 'titleBar'");

    view = finder.findRequiredView(source, R.id.aetCommentContent, "field 'aetCommentContent'");
    target.aetCommentContent = (AtEditText) finder.castView(view, R.id.aetCommentContent, "field 'aetCommentContent'");

    // tvAt has no field of its own; only its click handler is bound.
    view = finder.findRequiredView(source, R.id.tvAt, "method 'tvAtClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.tvAtClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.aetCommentContent = null;
  }
}
