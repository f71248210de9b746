/*
 * Wires a WelfareSocietyTitleBar to its inflated layout. bind looks up each required child by id,
 * stores it in the matching field, and attaches debounced click listeners that forward to the
 * bar's handlers. unbind clears the same eight fields. Both the comment icon and the count text
 * route to the one comment handler.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class WelfareSocietyTitleBar$$ViewBinder<T extends WelfareSocietyTitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'rlBackClick'");
    target.rlBack = finder.castView(view, R.id.rlBack, "field 'rlBack'");
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap on the back area
    // calls rlBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleName, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tvTitleName, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'rlCommentClick'");
    target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlCommentClick(p0);
      }
    });
    // This uses the same handler as ivComment, so taps on the count text and on the icon both
    // reach rlCommentClick.
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount' and method 'rlCommentClick'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'rlRightClick'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlRightClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
  }

  /**
   * Nulls each field bound above, ivBack through rlTitleBar, so the target stops referring to the
   * views. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitleName = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivRight = null;
    target.rlRight = null;
    target.rlTitleBar = null;
  }
}
