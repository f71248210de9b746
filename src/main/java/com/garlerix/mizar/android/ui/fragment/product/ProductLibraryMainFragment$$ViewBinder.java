/*
 * Connects the search title view to the fragment's searchClick handler when Butter Knife binds the
 * fragment, wrapping the call in a debouncing click listener.
 */
package com.garlerix.mizar.android.ui.fragment.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class ProductLibraryMainFragment$$ViewBinder<T extends ProductLibraryMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 搜索跳转
    view = finder.findRequiredView(source, R.id.iclSearchTitle, "method 'searchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick(p0);
        }
      });
  }

  /**
   * Nothing is released here because bind stores no view references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
