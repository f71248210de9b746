/*
 * Wires one hint row to its view holder: the text view and divider are looked up by id into the
 * holder's fields, and taps on the row container go to the holder's onClick; unbind clears only
 * the two fields.
 */
package com.garlerix.mizar.android.ui.activity.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class PostProductSelectActivity$HintAdapter$ViewHolder$$ViewBinder<T extends PostProductSelectActivity.HintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchContent, "field 'tvSearchContent'");
    target.tvSearchContent = finder.castView(view, R.id.tvSearchContent, "field 'tvSearchContent'");
    view = finder.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.llSearchContent, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // clicked view to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvSearchContent = null;
    target.dividerView = null;
  }
}
