/*
 * Binds the four views a CommentActivity needs from the given source and clears them again on
 * unbind. bind looks up each id with findRequiredView, which fails if the id is missing, and then
 * casts the view to the field's type. unbind sets the same four fields to null so the activity
 * stops referring to the views.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names its field, so a missing or mistyped view reports which field
   * could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tvCharactorCountTip, "field 'tvCharactorCountTip'");
    target.tvCharactorCountTip = finder.castView(view, R.id.tvCharactorCountTip, "field 'tvCharactorCountTip'");
    view = finder.findRequiredView(source, R.id.etWriteCommentContent, "field 'etWriteCommentContent'");
    target.etWriteCommentContent = finder.castView(view, R.id.etWriteCommentContent, "field 'etWriteCommentContent'");
    view = finder.findRequiredView(source, R.id.rbWriteComment, "field 'rbWriteComment'");
    target.rbWriteComment = finder.castView(view, R.id.rbWriteComment, "field 'rbWriteComment'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvCharactorCountTip = null;
    target.etWriteCommentContent = null;
    target.rbWriteComment = null;
  }
}
