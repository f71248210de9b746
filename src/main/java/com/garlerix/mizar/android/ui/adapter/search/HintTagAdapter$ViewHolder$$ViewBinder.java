/*
 * Attaches a HintTagAdapter row holder to its view: the text and divider views are looked up and
 * stored, clicks on the row container go to the holder's onClick through a debouncing listener,
 * and the main color is resolved into the holder.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class HintTagAdapter$ViewHolder$$ViewBinder<T extends HintTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchContent, "field 'tvSearchContent'");
    target.tvSearchContent = finder.castView(view, R.id.tvSearchContent, "field 'tvSearchContent'");
    view = finder.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.llSearchContent, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stores a resolved color value, not a resource id, which the holder's constructor and
    // onBindViewHolder apply to the top row's text.
    target.main = finder.getContext(source).getResources().getColor(R.color.main);
  }

  @Override
  public void unbind(T target) {
    target.tvSearchContent = null;
    target.dividerView = null;
  }
}
