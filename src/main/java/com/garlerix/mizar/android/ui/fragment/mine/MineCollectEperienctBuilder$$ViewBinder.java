/*
 * Fills the target's empty collection tip from the resources of the context the finder derives
 * from the source; unbind is empty because only a string field is set.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class MineCollectEperienctBuilder$$ViewBinder<T extends MineCollectEperienctBuilder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.content.Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strMineCollectTopicEmpty = res.getString(R.string.str_mine_collect_topic_empty);
  }

  @Override public void unbind(T target) {
  }
}
