/*
 * Wires TopicDetailActivity to its layout through ButterKnife. bind finds each required view by
 * id, casts it into the matching field of the target, attaches debounced click listeners that call
 * the activity's handlers, and reads two colours from resources. unbind clears the view fields
 * again. bind has to run after the activity's content view is set, because every lookup searches
 * the source for an id.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

/**
 * T is bounded to TopicDetailActivity so the binder can write that activity's package-visible
 * fields and call its click methods directly.
 */
public class TopicDetailActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found
    // before view is reassigned.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // that lacks any of these ids stops bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.flTopicDetail, "field 'flTopicDetail'");
    target.flTopicDetail = finder.castView(view, R.id.flTopicDetail, "field 'flTopicDetail'");
    // The message names both the field and the click method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.tvCommentTopic, "field 'tvCommentTopic' and method 'tvCommentTopicClick'");
    target.tvCommentTopic = finder.castView(view, R.id.tvCommentTopic, "field 'tvCommentTopic'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs tvCommentTopicClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.tvCommentTopicClick();
        }
      });
    // ivComment and tvCommentCount both go to llCommentClick, so the icon and its count act as one
    // button. The support and favourite pairs below follow the same pattern.
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'llCommentClick'");
    target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.llCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount' and method 'llCommentClick'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.llCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport' and method 'ivSupportClick'");
    target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ivSupportClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount' and method 'ivSupportClick'");
    target.tvSupportCount = finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ivSupportClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivFavorite, "field 'ivFavorite' and method 'collectionClick'");
    target.ivFavorite = finder.castView(view, R.id.ivFavorite, "field 'ivFavorite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.collectionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFavoriteCount, "field 'tvFavoriteCount' and method 'collectionClick'");
    target.tvFavoriteCount = finder.castView(view, R.id.tvFavoriteCount, "field 'tvFavoriteCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.collectionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlBottomData, "field 'rlBottomData'");
    target.rlBottomData = finder.castView(view, R.id.rlBottomData, "field 'rlBottomData'");
    // The colours are read once through the source's context and stored as ints. unbind does not
    // clear them because they hold no view reference.
    Resources res = finder.getContext(source).getResources();
    target.colMain = res.getColor(R.color.main);
    target.colContentGray = res.getColor(R.color.col_content_gray);
  }

  /**
   * Nulls every view field so the activity no longer holds views after unbind. The two colour ints
   * and the click listeners already set on the views are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.flTopicDetail = null;
    target.tvCommentTopic = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivSupport = null;
    target.tvSupportCount = null;
    target.ivFavorite = null;
    target.tvFavoriteCount = null;
    target.rlBottomData = null;
  }
}
