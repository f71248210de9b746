/*
 * Binds the comment-count text view and the row container of a TopicCommentTipHolder by id, and
 * unbind clears both references; neither view gets a click listener here.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

@SuppressWarnings("unchecked")
public class TopicCommentTipHolder$$ViewBinder<T extends TopicCommentTipHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a missing id or a wrong view type makes bind fail with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
  }

  @Override
  public void unbind(T target) {
    target.tvCommentCount = null;
    target.rlItemVIew = null;
  }
}
