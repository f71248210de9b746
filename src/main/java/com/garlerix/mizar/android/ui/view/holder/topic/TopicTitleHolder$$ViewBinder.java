/*
 * Binds the views of TopicTitleHolder: bind looks up tvTitle and rlItemVIew in source through the
 * ButterKnife Finder and casts each one to its field type, and unbind sets both fields back to
 * null.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class TopicTitleHolder$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.holder.topic.TopicTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in source,
    // so a layout without tvTitle stops binding at once.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rlItemVIew = null;
  }
}
