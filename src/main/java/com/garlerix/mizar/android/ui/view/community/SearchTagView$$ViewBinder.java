/*
 * ButterKnife binder that looks up rlCheckTag and tvCheckTag by id in the source and assigns them
 * to the SearchTagView fields. unbind clears both fields.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SearchTagView$$ViewBinder<T extends SearchTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.rlCheckTag, "field 'rlCheckTag'");
    target.rlCheckTag = finder.castView(view, R.id.rlCheckTag, "field 'rlCheckTag'");
    view = finder.findRequiredView(source, R.id.tvCheckTag, "field 'tvCheckTag'");
    target.tvCheckTag = finder.castView(view, R.id.tvCheckTag, "field 'tvCheckTag'");
  }

  @Override public void unbind(T target) {
    target.rlCheckTag = null;
    target.tvCheckTag = null;
  }
}
