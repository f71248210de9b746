/*
 * Binds a TopicDetailProductListHolder to its item layout. bind looks up each required child view
 * by ID, casts it into the matching holder field, and routes taps on the item container to
 * onItemClick through a debouncing listener. It then reads one drawable and two strings from the
 * source's resources. unbind clears only the view fields. Holder fields such as rlProduct and
 * bgProduct stay null until bind has run.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.RatingBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class TopicDetailProductListHolder$$ViewBinder<T extends TopicDetailProductListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it and calls onItemClick
   * on it later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this ID,
    // so every ID bound here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.rlProductItem, "field 'rlProductItem' and method 'onItemClick'");
    target.rlProductItem = finder.castView(view, R.id.rlProductItem, "field 'rlProductItem'");
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.rbProductHot, "field 'rbProductHot'");
    target.rbProductHot = finder.castView(view, R.id.rbProductHot, "field 'rbProductHot'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.atProductContent, "field 'atProductContent'");
    target.atProductContent = finder.castView(view, R.id.atProductContent, "field 'atProductContent'");
    view = finder.findRequiredView(source, R.id.rlProduct, "field 'rlProduct'");
    target.rlProduct = finder.castView(view, R.id.rlProduct, "field 'rlProduct'");
    view = finder.findRequiredView(source, R.id.rlProductInfo, "field 'rlProductInfo'");
    target.rlProductInfo = finder.castView(view, R.id.rlProductInfo, "field 'rlProductInfo'");
    // The drawable and both strings are resolved from the source's context once per bind, not on
    // each data update.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.bgProduct = res.getDrawable(R.drawable.bg_product_item);
    target.strCommentTipRight = res.getString(R.string.str_comment_tip_right);
    target.strNoComment = res.getString(R.string.str_no_comment);
  }

  /**
   * Only view references are released; bgProduct and both strings keep their values, and the click
   * listener stays attached to rlProductItem.
   */
  @Override public void unbind(T target) {
    target.rlProductItem = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.rbProductHot = null;
    target.tvCommentCount = null;
    target.atProductContent = null;
    target.rlProduct = null;
    target.rlProductInfo = null;
  }
}
