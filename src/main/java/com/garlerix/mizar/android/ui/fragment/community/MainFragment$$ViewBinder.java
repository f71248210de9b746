/*
 * Wires MainFragment's search title view to its searchClick method; bind fails if that view is
 * missing, and unbind has nothing to clear because no field is stored.
 */
package com.garlerix.mizar.android.ui.fragment.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iclSearchTitle, "method 'searchClick'");
    // The debouncing listener drops repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
