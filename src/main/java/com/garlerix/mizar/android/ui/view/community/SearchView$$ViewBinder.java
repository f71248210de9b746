/*
 * Wires a SearchView to its inflated layout. bind looks up each required child by id, casts it to
 * the widget type of the matching field, puts a debounced click handler on tvAchieved that
 * forwards to achievedBtnOnClick, and loads the two label strings from resources. It runs from
 * ButterKnife.bind inside SearchView.initView, so every field is set before reset and setListener
 * use them.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbEdittext;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SearchView$$ViewBinder<T extends SearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = (XbRelativeLayout) finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.rlSearchEdit, "field 'rlSearchEdit'");
    target.rlSearchEdit = (XbRelativeLayout) finder.castView(view, R.id.rlSearchEdit, "field 'rlSearchEdit'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = (XbImageView) finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (XbEdittext) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // The same view is both a field and the click target, so its error text names both.
    view = finder.findRequiredView(source, R.id.tvAchieved, "field 'tvAchieved' and method 'achievedBtnOnClick'");
    target.tvAchieved = (XbTextView) finder.castView(view, R.id.tvAchieved, "field 'tvAchieved'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.achievedBtnOnClick(view);
      }
    });
    // Strings are read through the context of source, the inflated root, not through target.
    Resources res = finder.getContext(source).getResources();
    target.strSearch = res.getString(R.string.str_search);
    target.strCancel = res.getString(R.string.str_cancel);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; strSearch and strCancel keep their values after unbind.
    target.rlSearch = null;
    target.rlSearchEdit = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvAchieved = null;
  }
}
