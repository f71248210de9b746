/*
 * Binds the content text view and the row container of a TopicContentHolder by id; unbind nulls
 * both so the holder drops its view references.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;

@SuppressWarnings("unchecked")
public class TopicContentHolder$$ViewBinder<T extends TopicContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // atTvContent must be an AtTextView in the layout, since castView checks the view against the
    // field's type and bind fails otherwise.
    view = finder.findRequiredView(source, R.id.atTvContent, "field 'atTvContent'");
    target.atTvContent = finder.castView(view, R.id.atTvContent, "field 'atTvContent'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
  }

  @Override
  public void unbind(T target) {
    target.atTvContent = null;
    target.rlItemVIew = null;
  }
}
