/*
 * Connects a ProductCounter to its layout. It binds the count text field and routes taps on the
 * add and minus icons to add() and minus() through debounced listeners. The icons get no field, so
 * unbind clears only tvCount. bind must run before the counter uses tvCount.
 */
package com.garlerix.mizar.android.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductCounter$$ViewBinder<T extends ProductCounter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<XbTextView>castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ivCountAdd, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCountMinus, "method 'minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minus();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCount = null;
  }
}
