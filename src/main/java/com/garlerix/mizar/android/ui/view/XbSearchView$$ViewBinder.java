/*
 * Wires the search view to its layout: each id is looked up in the source and cast into its field,
 * failing with the quoted names if any is missing. Clicks on the back icon and the tvAchieved view
 * go to searchBackOnClick and achievedBtnOnClick through DebouncingOnClickListener, which drops
 * rapid repeat clicks. The search and cancel labels are read from the source's resources.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class XbSearchView$$ViewBinder<T extends com.garlerix.mizar.android.ui.view.XbSearchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSearchBack, "field 'ivSearchBack' and method 'searchBackOnClick'");
    target.ivSearchBack = finder.castView(view, R.id.ivSearchBack, "field 'ivSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.searchBackOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // The view with id tvAchieved is stored in the field achievedBtn.
    view = finder.findRequiredView(source, R.id.tvAchieved, "field 'achievedBtn' and method 'achievedBtnOnClick'");
    target.achievedBtn = finder.castView(view, R.id.tvAchieved, "field 'achievedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.achievedBtnOnClick(p0);
      }
    });
    // The strings come from the source view's context, so they follow that context's locale and
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strSearch = res.getString(R.string.str_search);
    target.strCancel = res.getString(R.string.str_cancel);
  }

  /**
   * Only the view fields are cleared; the two label strings stay set.
   */
  @Override public void unbind(T target) {
    target.ivSearchBack = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.achievedBtn = null;
  }
}
