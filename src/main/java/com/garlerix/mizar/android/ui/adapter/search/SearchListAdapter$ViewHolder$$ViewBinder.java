/*
 * Attaches a SearchListAdapter row holder to its view: the text view is stored, clicks on the row
 * container go to the holder's onClick through a debouncing listener, and the col_333333 color is
 * resolved into the holder's int field; unbind clears only the text view.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class SearchListAdapter$ViewHolder$$ViewBinder<T extends SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchContent, "field 'tvSearchContent'");
    target.tvSearchContent = finder.castView(view, R.id.tvSearchContent, "field 'tvSearchContent'");
    view = finder.findRequiredView(source, R.id.llSearchContent, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.col_333333 = finder.getContext(source).getResources().getColor(R.color.col_333333);
  }

  @Override
  public void unbind(T target) {
    target.tvSearchContent = null;
  }
}
