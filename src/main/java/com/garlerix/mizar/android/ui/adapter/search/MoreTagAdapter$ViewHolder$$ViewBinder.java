/*
 * Attaches a MoreTagAdapter row holder to its view: the view with id tvContent is stored as the
 * holder's textView, and clicks on the item container reach llItemViewClick through a debouncing
 * listener; unbind clears textView.
 */
package com.garlerix.mizar.android.ui.adapter.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class MoreTagAdapter$ViewHolder$$ViewBinder<T extends MoreTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'textView'");
    target.textView = finder.castView(view, R.id.tvContent, "field 'textView'");
    view = finder.findRequiredView(source, R.id.llItemView, "method 'llItemViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llItemViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
