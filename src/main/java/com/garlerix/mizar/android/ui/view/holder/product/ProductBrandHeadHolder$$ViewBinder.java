/*
 * Binds the pager and the container for the indicator dots of a ProductBrandHeadHolder by id,
 * casting each view to its widget type. No click listeners are attached here.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;

public class ProductBrandHeadHolder$$ViewBinder<T extends ProductBrandHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpTopTag, "field 'vpTopTag'");
    target.vpTopTag = (XbViewPager) finder.castView(view, R.id.vpTopTag, "field 'vpTopTag'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = (XbLinearLayout) finder.castView(view, R.id.llPoint, "field 'llPoint'");
  }

  /**
   * Clears both references that bind set, so the holder stops holding the views.
   */
  @Override public void unbind(T target) {
    target.vpTopTag = null;
    target.llPoint = null;
  }
}
