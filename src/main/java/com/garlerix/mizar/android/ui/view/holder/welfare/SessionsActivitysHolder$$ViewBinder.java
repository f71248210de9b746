/*
 * Binds the session activity row: each required view is found by id in the source, cast to its
 * widget type and stored in the matching field of the target holder. The picture layout also gets
 * a click listener that forwards to the holder's rlPreferentialActivitysClick. unbind clears the
 * same fields. bind must run before the holder reads any field.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class SessionsActivitysHolder$$ViewBinder<T extends SessionsActivitysHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the source, and
    // castView fails if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.ivSessionActivitys, "field 'ivSessionActivitys'");
    target.ivSessionActivitys = (XbImageView) finder.castView(view, R.id.ivSessionActivitys, "field 'ivSessionActivitys'");
    view = finder.findRequiredView(source, R.id.tvSessionActivitysName, "field 'tvSessionActivitysName'");
    target.tvSessionActivitysName = (XbTextView) finder.castView(view, R.id.tvSessionActivitysName, "field 'tvSessionActivitysName'");
    view = finder.findRequiredView(source, R.id.tvSessionActivitysDeco, "field 'tvSessionActivitysDeco'");
    target.tvSessionActivitysDeco = (XbTextView) finder.castView(view, R.id.tvSessionActivitysDeco, "field 'tvSessionActivitysDeco'");
    // The description names both the field and the click method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.rlSessionActivitysPicture, "field 'rlSessionActivitysPicture' and method 'rlPreferentialActivitysClick'");
    target.rlSessionActivitysPicture = (XbRelativeLayout) finder.castView(view, R.id.rlSessionActivitysPicture, "field 'rlSessionActivitysPicture'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been released, so a quick double tap fires the holder's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPreferentialActivitysClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llActivityProductList, "field 'llActivityProductList'");
    target.llActivityProductList = (XbLinearLayout) finder.castView(view, R.id.llActivityProductList, "field 'llActivityProductList'");
    view = finder.findRequiredView(source, R.id.horScrollViewProduct, "field 'horScrollViewProduct'");
    target.horScrollViewProduct = (HorizontalScrollView) finder.castView(view, R.id.horScrollViewProduct, "field 'horScrollViewProduct'");
    view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView'");
    target.rlItemView = (XbRelativeLayout) finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
  }

  /**
   * This clears every field that bind set, so the holder keeps no view references. The click
   * listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.ivSessionActivitys = null;
    target.tvSessionActivitysName = null;
    target.tvSessionActivitysDeco = null;
    target.rlSessionActivitysPicture = null;
    target.llActivityProductList = null;
    target.horScrollViewProduct = null;
    target.rlItemView = null;
  }
}
