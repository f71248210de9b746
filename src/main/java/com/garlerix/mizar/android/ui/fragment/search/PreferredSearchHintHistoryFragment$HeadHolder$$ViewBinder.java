/*
 * Binds the four header views of the hot-search and history screen onto a HeadHolder and releases
 * them again. bind looks up each view by id in the source and casts it to the widget type of its
 * field. unbind clears the same four fields.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.android.ui.view.widget.XbView;

public class PreferredSearchHintHistoryFragment$HeadHolder$$ViewBinder<T extends PreferredSearchHintHistoryFragment.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when an id is missing from the source,
    // so the header layout must hold all four ids.
    View view;
    view = (View) finder.findRequiredView(source, R.id.llTagContent, "field 'llTagContent'");
    target.llTagContent = (XbLinearLayout) finder.castView(view, R.id.llTagContent, "field 'llTagContent'");
    view = (View) finder.findRequiredView(source, R.id.tvHotSearch, "field 'tvHotSearch'");
    target.tvHotSearch = (XbTextView) finder.castView(view, R.id.tvHotSearch, "field 'tvHotSearch'");
    view = (View) finder.findRequiredView(source, R.id.tvHistorySearch, "field 'tvHistorySearch'");
    target.tvHistorySearch = (XbTextView) finder.castView(view, R.id.tvHistorySearch, "field 'tvHistorySearch'");
    view = (View) finder.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.vDivider = (XbView) finder.castView(view, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind(T target) {
    target.llTagContent = null;
    target.tvHotSearch = null;
    target.tvHistorySearch = null;
    target.vDivider = null;
  }
}
