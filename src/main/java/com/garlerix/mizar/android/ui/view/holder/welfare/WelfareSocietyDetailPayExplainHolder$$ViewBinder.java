/*
 * Binds the pay explanation row. Four required views are looked up by id in the source, cast and
 * stored in the target holder's fields. The row layout gets a click listener that calls the
 * holder's rlItemVIewClick. unbind sets the same four fields back to null.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class WelfareSocietyDetailPayExplainHolder$$ViewBinder<T extends WelfareSocietyDetailPayExplainHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this description if the id is absent, and the cast fails if the view
    // has another type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (XbTextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvExplainContent, "field 'tvExplainContent'");
    target.tvExplainContent = (XbTextView) finder.castView(view, R.id.tvExplainContent, "field 'tvExplainContent'");
    view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'ivRightArrow'");
    target.ivRightArrow = (XbImageView) finder.castView(view, R.id.ivRightArrow, "field 'ivRightArrow'");
    view = finder.findRequiredView(source, R.id.rlItemVIew, "field 'rlItemVIew' and method 'rlItemVIewClick'");
    target.rlItemVIew = (XbRelativeLayout) finder.castView(view, R.id.rlItemVIew, "field 'rlItemVIew'");
    // A debouncing listener ignores a repeat tap that comes before the previous click is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlItemVIewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listener set in bind stays on the row view.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvExplainContent = null;
    target.ivRightArrow = null;
    target.rlItemVIew = null;
  }
}
