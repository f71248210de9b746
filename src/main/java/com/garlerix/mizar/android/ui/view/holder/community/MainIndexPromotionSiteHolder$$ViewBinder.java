/*
 * Binds the promotion-site row holder. It looks up the row's three views by id and resolves two
 * colors from the resources of the context behind source, storing all of them on the target.
 * unbind clears only the view fields; the color ints remain.
 */
package com.garlerix.mizar.android.ui.view.holder.community;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class MainIndexPromotionSiteHolder$$ViewBinder<T extends MainIndexPromotionSiteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDataTime, "field 'tvDataTime'");
    target.tvDataTime = finder.castView(view, R.id.tvDataTime, "field 'tvDataTime'");
    view = finder.findRequiredView(source, R.id.llPromoteSite, "field 'llPromoteSite'");
    target.llPromoteSite = finder.castView(view, R.id.llPromoteSite, "field 'llPromoteSite'");
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
    target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
    // The colors are read once per bind from the context's current resources, so they reflect its
    // configuration at bind time.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colMain = res.getColor(R.color.main);
    target.col999999 = res.getColor(R.color.col_999999);
  }

  @Override public void unbind(T target) {
    target.tvDataTime = null;
    target.llPromoteSite = null;
    target.rlItemView = null;
  }
}
