/*
 * Connects a ProductElementHeadHolder to its inflated layout. bind finds the search image, the top
 * tag pager and the dot row by resource id in the source view and casts each into the holder's
 * package-visible fields. unbind clears those same three fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.view.View;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbViewPager;

public class ProductElementHeadHolder$$ViewBinder<T extends ProductElementHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the source view, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.vpTopTag, "field 'vpTopTag'");
    target.vpTopTag = finder.castView(view, R.id.vpTopTag, "field 'vpTopTag'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.llPoint, "field 'llPoint'");
  }

  /**
   * Nulling the fields stops the holder from keeping references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivSearch = null;
    target.vpTopTag = null;
    target.llPoint = null;
  }
}
