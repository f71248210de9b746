/*
 * Connects a SearchResultTopicHolder to its layout. bind finds and casts each of the eight
 * required views onto the holder and routes clicks on the search-more row to its rlSearchMore
 * method. unbind nulls those fields again. A missing id, or a view of the wrong type, stops bind
 * with an exception naming the field.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class SearchResultTopicHolder$$ViewBinder<T extends SearchResultTopicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchTag, "field 'tvSearchTag'");
    target.tvSearchTag = finder.castView(view, R.id.tvSearchTag, "field 'tvSearchTag'");
    view = finder.findRequiredView(source, R.id.llTopicInfo, "field 'llTopicInfo'");
    target.llTopicInfo = finder.castView(view, R.id.llTopicInfo, "field 'llTopicInfo'");
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = finder.castView(view, R.id.viewDivider, "field 'viewDivider'");
    view = finder.findRequiredView(source, R.id.tvSearchMoreTopic, "field 'tvSearchMoreTopic'");
    target.tvSearchMoreTopic = finder.castView(view, R.id.tvSearchMoreTopic, "field 'tvSearchMoreTopic'");
    view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
    target.ivRightArrow = finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
    // The row view is both stored and made clickable, so the field and the method share one
    // lookup.
    view = finder.findRequiredView(source, R.id.rlSearchMore, "field 'rlSearchMore' and method 'rlSearchMore'");
    target.rlSearchMore = finder.castView(view, R.id.rlSearchMore, "field 'rlSearchMore'");
    // The debouncing listener drops repeat taps until the main thread runs its queue again, so a
    // quick double tap asks for more results once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlSearchMore(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vBottomDivier, "field 'vBottomDivier'");
    target.vBottomDivier = finder.castView(view, R.id.vBottomDivier, "field 'vBottomDivier'");
    view = finder.findRequiredView(source, R.id.rlSearchTopic, "field 'rlSearchTopic'");
    target.rlSearchTopic = finder.castView(view, R.id.rlSearchTopic, "field 'rlSearchTopic'");
  }

  @Override
  public void unbind(T target) {
    target.tvSearchTag = null;
    target.llTopicInfo = null;
    target.viewDivider = null;
    target.tvSearchMoreTopic = null;
    target.ivRightArrow = null;
    target.rlSearchMore = null;
    target.vBottomDivier = null;
    target.rlSearchTopic = null;
  }
}
