/*
 * Binds MineFollowTagsActivity through ButterKnife. bind looks up the title bar by id, failing
 * with an error naming the field if it is absent, and loads the empty-tip and title strings from
 * resources. unbind clears only the title bar.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MineFollowTagsActivity$$ViewBinder<T extends MineFollowTagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strMineFollowTagEmpty = res.getString(R.string.str_mine_follow_tag_empty);
    target.strFollowTags = res.getString(R.string.str_follow_tags);
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
