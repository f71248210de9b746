/*
 * Wires the comment screen's views into its fields once the layout is set: bind looks up each
 * required view by id, casts it into the target's field and gives the at-sign view a debounced
 * click handler, while unbind clears the same three fields so the activity no longer holds the
 * views.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class TopicCommentActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.topic.TopicCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");

    view = finder.findRequiredView(source, R.id.aetCommentContent, "field 'aetCommentContent'");
    target.aetCommentContent = finder.castView(view, R.id.aetCommentContent, "field 'aetCommentContent'");

    // The description names both the field and the click method, so a lookup failure reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.tvAt, "field 'tvAt' and method 'tvAtClick'");
    target.tvAt = finder.castView(view, R.id.tvAt, "field 'tvAt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvAtClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.aetCommentContent = null;
    target.tvAt = null;
  }
}
