/*
 * Binds the recent-likes row of a TopicRecentLikeHolder. It finds the label, the icon strip, the
 * horizontal scroller, the root layout and the divider by id, storing the divider as a plain View,
 * and reads the divider color from resources. No listeners are attached. unbind nulls the five
 * view fields but leaves colDivider set.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class TopicRecentLikeHolder$$ViewBinder<T extends TopicRecentLikeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRecentLike, "field 'tvRecentLike'");
    target.tvRecentLike = finder.castView(view, R.id.tvRecentLike, "field 'tvRecentLike'");
    view = finder.findRequiredView(source, R.id.llLikeUserIcons, "field 'llLikeUserIcons'");
    target.llLikeUserIcons = finder.castView(view, R.id.llLikeUserIcons, "field 'llLikeUserIcons'");
    view = finder.findRequiredView(source, R.id.horScrollUser, "field 'horScrollUser'");
    target.horScrollUser = finder.castView(view, R.id.horScrollUser, "field 'horScrollUser'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew'");
    target.rlItemVIew = finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
    view = finder.findRequiredView(source, R.id.divier, "field 'divier'");
    target.divier = view;
    Resources res = finder.getContext(source).getResources();
    // The holder also uses colDivider as the border color of each avatar.
    target.colDivider = res.getColor(R.color.divider);
  }

  @Override public void unbind(T target) {
    target.tvRecentLike = null;
    target.llLikeUserIcons = null;
    target.horScrollUser = null;
    target.rlItemVIew = null;
    target.divier = null;
  }
}
